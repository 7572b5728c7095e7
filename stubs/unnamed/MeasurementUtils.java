// Stand-in for Google Analytics' utils: event parameter values normalised to String, Long or Double, and answers sent to receivers.
package unnamed;

import android.os.Bundle;

public final class MeasurementUtils {
    static final int MAX_VALUE_LENGTH = 100;

    /** The stored form of a parameter value, or null when its type can't be stored. */
    public Object normalizeParamValue(Object value, String name) {
        if (value instanceof CharSequence) {
            String s = value.toString();
            return s.length() > MAX_VALUE_LENGTH ? s.substring(0, MAX_VALUE_LENGTH) : s;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return null;
    }

    public void putParam(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value != null) {
            bundle.putString(name, value.toString());
        }
    }

    public void sendString(String value, StringResultReceiver receiver) {
        receiver.receive(value);
    }
}
