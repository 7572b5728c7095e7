// Stand-in for Google Analytics' config store: app configs and loaded event engines by app id.
package unnamed;

import java.util.HashMap;

public final class ConfigStore {
    public final HashMap<String, AppConfig> configs = new HashMap<>();
    public final Engines engines = new Engines();

    public static final class Engines {
        private final HashMap<String, EventEngine> loaded = new HashMap<>();

        public EventEngine lookup(String appId) {
            return loaded.get(appId);
        }

        public void put(String appId, EventEngine engine) {
            loaded.put(appId, engine);
        }
    }
}
