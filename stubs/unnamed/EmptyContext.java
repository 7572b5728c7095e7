// Stand-in for kotlin.coroutines.EmptyCoroutineContext.
package unnamed;

public final class EmptyContext implements ContinuationContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

}
