package unnamed;

/**
 * An ExceptionPolicy whose shouldRetry answers false for every throwable, null included.
 */
public final class NonRetryableFailure extends ExceptionPolicy {

    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}
