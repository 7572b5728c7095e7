// Stand-in for Google Analytics' service container: its logger, utils, name formatter and worker scheduler.
package unnamed;

/**
 * Bundles four helpers; each static check throws IllegalStateException only on null.
 */
public final class MeasurementService {
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementUtils utils = new MeasurementUtils();
    public final NameMapper nameFormatter = new NameMapper();
    public final WorkerScheduler scheduler = new WorkerScheduler();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void checkCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
