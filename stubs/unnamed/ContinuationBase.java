// Stand-in for Kotlin's BaseContinuationImpl: keeps its completion and resumes through invokeSuspend.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class ContinuationBase implements Continuation {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public ContinuationContext getContext() {
        return completion.getContext();
    }

    /** Runs invokeSuspend; unless it suspended again, its outcome resumes the completion. */
    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(outcome);
        }
    }
}
