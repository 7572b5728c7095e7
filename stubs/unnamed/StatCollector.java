// Stand-in for Google Analytics' network callback: keeps the last response of a request.
package unnamed;

import java.io.IOException;

public final class StatCollector {
    public int responseCode;
    public IOException exception;
    public byte[] responseBody;
    public int responses;

    public void onResponse(int responseCode, IOException exception, byte[] responseBody) {
        this.responseCode = responseCode;
        this.exception = exception;
        this.responseBody = responseBody;
        responses++;
    }
}
