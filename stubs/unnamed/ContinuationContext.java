// Stand-in for kotlin.coroutines.CoroutineContext (no elements are looked up).
package unnamed;

public interface ContinuationContext {
}
