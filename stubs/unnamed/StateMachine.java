// Stand-in for the library's suspending function that ContinuationState resumes: it suspends once, then returns the value it is resumed with.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class StateMachine {
    /** The continuation of the last suspension, to be resumed by whoever completes the wait. */
    public ContinuationState pending;

    public Object run(ContinuationImpl continuation) {
        ContinuationState frame;
        if (continuation instanceof ContinuationState && (((ContinuationState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationState(this, continuation);
        }
        if (frame.label == 0) {
            frame.state = this;
            frame.label = 1;
            pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return frame.result;
    }
}
