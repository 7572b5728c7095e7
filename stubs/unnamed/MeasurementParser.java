// Stand-in for Google Analytics' parser: parameter values into messages, bundles into maps and engine events back into events.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzbe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MeasurementParser {
    /** Sets a String, Long or Double value; a value of any other type leaves the parameter without one. */
    public void setParamValue(ParamBuilder builder, Object value) {
        builder.setValue(value instanceof String || value instanceof Long || value instanceof Double ? value : null);
    }

    /** The bundle's values by key; arrays of bundles become lists of maps when nested is true and are left out otherwise. */
    public static HashMap bundleToMap(Bundle bundle, boolean nested) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle[]) {
                if (nested) {
                    ArrayList<Map> list = new ArrayList<>();
                    for (Bundle item : (Bundle[]) value) {
                        list.add(bundleToMap(item, false));
                    }
                    map.put(key, list);
                }
            } else if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** The app event for an engine event, its parameters put back into a bundle. */
    public static zzbe toEvent(EngineEvent event) {
        Bundle bundle = new Bundle();
        MeasurementUtils utils = new MeasurementUtils();
        for (Object entry : event.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            utils.putParam(bundle, (String) e.getKey(), utils.normalizeParamValue(e.getValue(), (String) e.getKey()));
        }
        return new zzbe(event.name, new zzaz(bundle), "app", event.timestamp);
    }
}
