// Stand-in for Play services' TaskCompletionSource: completed once with the sent report.
package unnamed;

public final class ReportCompletionSource {
    public Object result;
    public boolean complete;

    /** Sets the result unless one is already set; tells whether it was set. */
    public boolean trySetResult(Object value) {
        if (complete) {
            return false;
        }
        result = value;
        complete = true;
        return true;
    }
}
