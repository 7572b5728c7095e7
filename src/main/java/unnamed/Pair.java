/*
 * Serializable two-value tuple with structural equality. equals compares both elements with
 * Intrinsics.areEqual, which accepts nulls, and toString renders the pair as "(first, second)".
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object a, Object b) {
        first = a;
        second = b;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof Pair)) {
            result = false;
        } else {
            Pair pair = (Pair)o;

            if (!Intrinsics.areEqual(first, pair.first)) {
                result = false;
            } else if (!Intrinsics.areEqual(second, pair.second)) {
                result = false;
            } else result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // hashCode is 31 * hash(first) + hash(second), with null counting as 0; for example first
        // "a" (hash 97) and a null second give 97 * 31 = 3007.
        int h = ((first == null) ? 0 : first.hashCode()) * 31;
        h += (second == null) ? 0 : second.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
