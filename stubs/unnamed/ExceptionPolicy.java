// Stand-in for the library's retry policy: decides whether a failure is retried.
package unnamed;

public abstract class ExceptionPolicy {
    public abstract boolean shouldRetry(Throwable th);
}
