// Stand-in for Google Analytics' response runnable: hands a request's outcome to the request's StatCollector.
package unnamed;

import java.io.IOException;

public final class NetworkResponseTask implements Runnable {
    public WorkerTask task;
    public int responseCode;
    public IOException exception;
    public byte[] responseBody;

    public NetworkResponseTask(int unused) {
    }

    @Override
    public void run() {
        ((StatCollector) task.thirdArg).onResponse(responseCode, exception, responseBody);
    }
}
