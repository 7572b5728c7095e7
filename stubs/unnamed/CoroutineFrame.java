// Stand-in for the library's suspending function that SuspendContinuation resumes: it suspends once, then returns the value it is resumed with.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class CoroutineFrame {
    /** The continuation of the last suspension, to be resumed by whoever completes the wait. */
    public SuspendContinuation pending;

    public static Object execute(CoroutineFrame owner, ContinuationImpl continuation) {
        SuspendContinuation frame;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (SuspendContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendContinuation(owner, continuation);
        }
        if (frame.state == 0) {
            frame.caller = owner;
            frame.state = 1;
            owner.pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        return frame.result;
    }
}
