// Stand-in for Google Analytics' upload manager: keeps the events, user properties and conditional properties it is given.
package unnamed;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Events, user properties and the app instance id stay in memory, and the app id and app info
 * arguments are ignored, unlike Google Analytics, which stores them per app in its database.
 */
public final class MeasurementManager {
    public final MeasurementStore storage;
    public final ConfigStore configStore = new ConfigStore();
    public final MeasurementParser parser;
    public final ArrayList<zzbe> events = new ArrayList<>();
    public final HashMap<String, Object> userProperties = new HashMap<>();
    public final HashMap<String, zzae> conditionalProperties = new HashMap<>();
    private String appInstanceId;

    public MeasurementManager(MeasurementStore storage) {
        this.storage = storage;
        parser = storage.getParser();
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("the component it needs is missing");
        }
    }

    /** Calls into the manager run on the worker thread. */
    public void prepareForCall() {
        storage.checkOnWorker();
    }

    public MeasurementLogger getLogger() {
        return storage.getLogger();
    }

    public void logEventForApp(zzbe event, String appId) {
        events.add(event);
    }

    public void setUserProperty(zznb property, zzo appInfo) {
        userProperties.put(property.j, property.b());
    }

    public void clearUserProperty(String name, zzo appInfo) {
        userProperties.remove(name);
    }

    public void setConditionalUserProperty(zzae property, zzo appInfo) {
        conditionalProperties.put(property.k.j, property);
    }

    public void clearConditionalUserProperty(zzae property, zzo appInfo) {
        conditionalProperties.remove(property.k.j);
    }

    /** One random id for this app instance, made on first use. */
    public synchronized String getAppInstanceId() {
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
        }
        return appInstanceId;
    }
}
