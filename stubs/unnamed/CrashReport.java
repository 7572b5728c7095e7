// Stand-in for Crashlytics' queued crash report: its id.
package unnamed;

public final class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
