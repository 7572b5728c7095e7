// Stand-in for kotlinx.coroutines' CoroutineScope, the receiver of registerSourceBlock's block.
package unnamed;

public interface TaskScope {
}
