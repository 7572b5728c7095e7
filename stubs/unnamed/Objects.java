// Stand-in for Guava's Objects helper: null-safe equality for Pair.
package unnamed;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
