// Stand-in for the Google Analytics event engine's event container: the event as given, as edited, and the events the rules created.
package unnamed;

import java.util.ArrayList;

public final class EventContainer {
    public Object originalEvent;
    public Object currentEvent;
    public Object createdEvents = new ArrayList<EngineEvent>();
}
