/*
 * Mutable record of a state code, a handler stored as Object, and a creation time; the constructor
 * accepts the handler only as a URL.
 */
package unnamed;

import java.net.URL;

public final class CacheEntry {
    public int state;
    public Object handler;
    public long creationTime;

    public CacheEntry(int newState, URL newHandler, long newCreationTime) {
        state = newState;
        handler = newHandler;
        creationTime = newCreationTime;
    }

    public CacheEntry() {
    }
}
