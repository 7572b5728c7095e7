// Stand-in for kotlin.coroutines.Continuation as the first commit's compiled coroutines use it.
package unnamed;

public interface Continuation {
    ContinuationContext getContext();

    void resumeWith(Object result);
}
