// Stand-in for androidx.collection's LruCache used as AppHelper's font cache; hands on to android.util.LruCache.
package unnamed;

import android.util.LruCache;

public final class SizedCache extends LruCache<Object, Object> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
