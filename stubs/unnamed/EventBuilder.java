// Stand-in for the transport runtime's EventInternal builder: the fields that toBuilder copies.
package unnamed;

import java.util.Map;

public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long eventMillis;
    public long uptimeMillis;
    public Map autoMetadata;

    public EventBuilder(int unused) {
    }
}
