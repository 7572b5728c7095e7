// Stand-in for the Google Analytics event engine's evaluation error.
package unnamed;

public final class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}
