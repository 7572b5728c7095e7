package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set holding at most capacity elements: adding one more drops the least recently used.
 */
public final class LruSet extends AbstractSet<Object> {
    public final LinkedHashMap<Object, Boolean> map;

    public LruSet(final int capacity) {
        // Access order, so contains() also counts as a use.
        map = new LinkedHashMap<Object, Boolean>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Boolean> eldest) {
                return size() > capacity;
            }
        };
    }

    @Override
    public boolean add(Object o) {
        return map.put(o, Boolean.TRUE) == null;
    }

    @Override
    public boolean contains(Object o) {
        return map.get(o) != null;
    }

    @Override
    public Iterator<Object> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
