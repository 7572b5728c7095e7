// Stand-in for Crashlytics' report send queue: the rate settings WorkerTask case 2 paces by, and the reports it sent.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportQueue {
    public final Counter counter = new Counter();
    public final double ratePerMinute;
    public final double base;
    private final int step;
    public final ArrayList<CrashReport> sent = new ArrayList<>();

    public ReportQueue(double ratePerMinute, double base, int step) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    /** Sends the report (here: keeps it) and completes the source with it. */
    public void sendReport(CrashReport report, ReportCompletionSource source) {
        sent.add(report);
        source.trySetResult(report);
    }

    /** Counts on-demand reports dropped while the queue was full. */
    public static final class Counter {
        public final AtomicInteger value = new AtomicInteger();
    }
}
