// Stand-in for the Google Analytics event engine's event: name, time and parameters.
package unnamed;

import java.util.Map;

public final class EngineEvent {
    public final String name;
    public final long timestamp;
    public final Map params;

    public EngineEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EngineEvent)) {
            return false;
        }
        EngineEvent other = (EngineEvent) o;
        return name.equals(other.name) && timestamp == other.timestamp && params.equals(other.params);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + Long.hashCode(timestamp)) * 31 + params.hashCode();
    }
}
