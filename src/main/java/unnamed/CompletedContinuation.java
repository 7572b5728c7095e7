package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Level 0 (COMPLETED) rejects every use with IllegalStateException. Any other level, such as
 * ACTIVE, supplies an empty context and ignores results.
 */
public final class CompletedContinuation implements Continuation {
    public final int loggingLevel;

    public final static CompletedContinuation COMPLETED = new CompletedContinuation(0);
    public final static CompletedContinuation ACTIVE = new CompletedContinuation(1);

    public CompletedContinuation(int newLoggingLevel) {
        loggingLevel = newLoggingLevel;
    }

    @Override
    public final CoroutineContext getContext() {
        CoroutineContext returnValue = null;

        switch (loggingLevel) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                returnValue = EmptyCoroutineContext.INSTANCE;
        }

        return returnValue;
    }

    @Override
    public final void resumeWith(Object result) {
        switch (loggingLevel) {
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

        switch (loggingLevel) {
            case 0:
                returnValue = "This continuation is already complete";
                break;
            default:
                // Only level 0 gets the descriptive text. Other levels fall back to Object's
                // identity string.
                returnValue = super.toString();
        }

        return returnValue;
    }
}
