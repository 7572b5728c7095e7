// Stand-in for Play services' Preconditions: argument checks.
package unnamed;

import android.text.TextUtils;

public final class Checks {
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("a text was expected, got none");
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("a value was expected, got null");
        }
        return value;
    }
}
