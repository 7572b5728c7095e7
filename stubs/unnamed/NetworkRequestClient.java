// Stand-in for Google Analytics' network client: its service's scheduler, and reading a response body.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkRequestClient {
    public final Object service;

    public NetworkRequestClient(MeasurementService service) {
        this.service = service;
    }

    public WorkerScheduler getScheduler() {
        return ((MeasurementService) service).scheduler;
    }

    public static byte[] readResponseBody(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
