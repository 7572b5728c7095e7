package unnamed;

/**
 * A bounded set of recently used entries. Its callers only make one with a capacity and add
 * nothing to it, so only the constructor is here.
 */
public final class LruSet {
    public LruSet(final int capacity) {
    }
}
