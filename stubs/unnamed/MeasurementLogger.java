// Stand-in for Google Analytics' logger: each level keeps the lines logged at it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementLogger {
    public final Level error = new Level();
    public final Level warning = new Level();
    public final Level info = new Level();
    public final Level debug = new Level();
    public final Level verbose = new Level();

    /** The app id as it is shown in log lines. */
    public static Object wrapAppId(String appId) {
        return appId;
    }

    public static final class Level {
        public final List<String> lines = new ArrayList<>();

        public void log(String message) {
            lines.add(message);
        }

        public void logArg(Object arg, String message) {
            lines.add(message + ": " + arg);
        }

        public void logArgs(Object arg1, String message, Object arg2) {
            lines.add(message + ": " + arg1 + ", " + arg2);
        }
    }
}
