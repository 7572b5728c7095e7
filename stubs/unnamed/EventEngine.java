// Stand-in for the Google Analytics event engine (EES): rename rules applied to an event, and the events its rules create.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventEngine {
    public final EventContainer eventContainer = new EventContainer();
    /** Rules: an event named by a key is renamed to its value. */
    public final Map<String, String> renames = new HashMap<>();

    /** Applies the rules to the event; tells whether any applied. An event without a name can't be evaluated. */
    public boolean evaluate(EngineEvent event) throws EngineException {
        if (event.name == null || event.name.isEmpty()) {
            throw new EngineException("Event has no name");
        }
        eventContainer.originalEvent = event;
        String renamed = renames.get(event.name);
        eventContainer.currentEvent = renamed == null ? event : new EngineEvent(renamed, event.timestamp, event.params);
        return renamed != null;
    }
}
