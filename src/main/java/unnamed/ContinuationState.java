/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label and calls its
 * owner StateMachine's run with itself; state, result and label persist here between calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public StateMachine state;
    public Object result;
    public int label;
    public final StateMachine owner;

    public ContinuationState(StateMachine owner, ContinuationImpl completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.run(this);
    }
}
