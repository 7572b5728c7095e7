/*
 * Continuation for a suspending call in CoroutineFrame. When resumed, it keeps the resumption
 * value in result, sets the sign bit of state and re-enters CoroutineFrame.execute with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public final CoroutineFrame owner;
    public CoroutineFrame caller;
    public int state;
    public Object result;

    public SuspendContinuation(CoroutineFrame owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumption) {
        result = resumption;
        // Sets the sign bit while keeping the lower bits of state, which execute can read from
        // this object alongside result.
        state |= Integer.MIN_VALUE;
        return CoroutineFrame.execute(owner, this);
    }
}
