// Stand-in for Google Analytics' service client: its consent and id preferences, identity store, logger and answer dispatcher.
package unnamed;

import java.util.EnumSet;

/**
 * Preferences and identity live in memory only, and every consent type starts granted, unlike
 * Google Analytics, which reads both from stored settings.
 */
public final class MeasurementServiceClient {
    public MeasurementServiceApi service;
    private final MeasurementService base;
    private final Preferences preferences = new Preferences();
    private final IdentityStore identityStore = new IdentityStore();
    public int completedCalls;

    public MeasurementServiceClient(MeasurementService base, MeasurementServiceApi service) {
        this.base = base;
        this.service = service;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public IdentityStore getIdentityStore() {
        return identityStore;
    }

    public MeasurementLogger getLogger() {
        return base.logger;
    }

    public MeasurementUtils getResultDispatcher() {
        return base.utils;
    }

    public void onServiceCallCompleted() {
        completedCalls++;
    }

    public static final class Preferences {
        public final ConsentState consentState = new ConsentState();
        public final StoredValue appInstanceId = new StoredValue();

        public ConsentState getConsentState() {
            return consentState;
        }
    }

    public static final class ConsentState {
        public final EnumSet<ConsentType> granted = EnumSet.allOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return granted.contains(type);
        }
    }

    public static final class StoredValue {
        public String value;

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static final class IdentityStore {
        public String appInstanceId;

        public void setAppInstanceId(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }
    }
}
