/*
 * IllegalStateException subclass with message-only and message-with-cause constructors, plus a
 * constant DEFAULT_CODE of 0.
 */
package unnamed;

public final class InvalidStateWrapper extends IllegalStateException {

    public static final int DEFAULT_CODE = 0;

    public InvalidStateWrapper(String message) {
        super(message);
    }

    public InvalidStateWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
