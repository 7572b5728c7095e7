package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Mode 0 (COMPLETED) rejects every use with IllegalStateException. Any other mode, such as
 * ACTIVE, supplies an empty context and ignores results.
 */
public final class CompletedContinuation implements Continuation {
    public final int mode;

    public final static CompletedContinuation COMPLETED = new CompletedContinuation(0);
    public final static CompletedContinuation ACTIVE = new CompletedContinuation(1);

    public CompletedContinuation(int mode) {
        this.mode = mode;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext returnValue = null;

        switch (mode) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                returnValue = EmptyCoroutineContext.INSTANCE;
        }

        return returnValue;
    }

    @Override
    public final void resumeWith(Object result) {
        switch (mode) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                // A non-completed instance drops the result silently.
                return;
        }
    }

    private void ignore(Object value) {
    }

    @Override
    public String toString() {
        String returnValue = null;

        switch (mode) {
            case 0:
                returnValue = "This continuation is already complete";
                break;
            default:
                // Only mode 0 gets the descriptive text. Other modes fall back to Object's
                // identity string.
                returnValue = super.toString();
        }

        return returnValue;
    }
}
