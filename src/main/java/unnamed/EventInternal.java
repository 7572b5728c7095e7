/*
 * Value object for an event: a transport name, an optional Integer code, an encoded payload, two
 * long millisecond values and a string metadata map, all held in final fields. Metadata reads
 * return "" or 0 for missing keys. toBuilder copies every field into a fresh EventBuilder. equals,
 * hashCode and toString all cover the same six fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map autoMetadata;

    public EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    /**
     * The map value is cast to String, so a non-String value under the key throws
     * ClassCastException; a missing key or a null value yields "".
     */
    public final String getString(String key) {
        String result;
        String value = (String)this.autoMetadata.get(key);

        if (value == null) {
            result = "";
        } else
            result = value;

        return result;
    }

    public final int getInt(String key) {
        int result;
        String value = (String)this.autoMetadata.get(key);

        if (value == null) {
            result = 0;
        } else
            result = Integer.valueOf(value);

        return result;
    }

    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder(0);
        String transportName = this.transportName;
        // Transport name and payload are required and checked before they are copied, while code
        // may be null and is copied as is.
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.transportName = transportName;
        builder.code = this.code;
        EncodedPayload encodedPayload = this.encodedPayload;
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        builder.encodedPayload = encodedPayload;
        builder.eventMillis = this.eventMillis;
        builder.uptimeMillis = this.uptimeMillis;
        // The metadata map is copied, so edits made through the builder do not change this event's
        // map.
        builder.autoMetadata = new HashMap<>(this.autoMetadata);
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        EventInternal internalEvent;
        Integer otherCode;
        if (object == this) {
            result = true;
        } else if (!(object instanceof EventInternal)) {
            result = false;
        } else {
            internalEvent = (EventInternal)object;
            otherCode = internalEvent.code;
            if (this.transportName.equals(internalEvent.transportName)) {
                Integer thisCode = this.code;
                // Null-safe code comparison: two null codes match, but a null code and a non-null
                // code do not.
                boolean codesMatch = thisCode != null ? thisCode.equals(otherCode) : otherCode == null;
                if (codesMatch && this.encodedPayload.equals(internalEvent.encodedPayload)
                        && this.eventMillis == internalEvent.eventMillis
                        && this.uptimeMillis == internalEvent.uptimeMillis
                        && this.autoMetadata.equals(internalEvent.autoMetadata)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Each field is xor-ed into the running value and then multiplied by 1000003, in the same
        // order that equals compares them; int overflow wraps silently.
        int returnValue = this.transportName.hashCode() ^ 1000003;
        returnValue *= 1000003;
        Integer number = this.code;
        int hash = number == null ? 0 : number.hashCode();
        returnValue = (hash ^ returnValue) * 1000003;
        returnValue = (this.encodedPayload.hashCode() ^ returnValue) * 1000003;
        long temp = this.eventMillis;
        // The long is folded to 32 bits by xor-ing its high half into its low half; for example
        // 2^32+5 becomes (2^32+5) ^ 1 = 2^32+4, which casts to 4.
        returnValue = (returnValue ^ (int)(temp ^ temp >>> 32)) * 1000003;
        temp = this.uptimeMillis;
        returnValue = (returnValue ^ (int)(temp ^ temp >>> 32)) * 1000003;

        return this.autoMetadata.hashCode() ^ returnValue;
    }

    @Override
    public final String toString() {
        String transportName = this.transportName;
        Integer code = this.code;
        String encodedPayload = String.valueOf(this.encodedPayload);
        long eventMillis = this.eventMillis;
        long uptimeMillis = this.uptimeMillis;
        String autoMetadata = String.valueOf(this.autoMetadata);
        StringBuilder sb = new StringBuilder();

        sb.append("EventInternal{transportName=").append(transportName).append(", ");
        sb.append("code=").append(code).append(", ");
        sb.append("encodedPayload=").append(encodedPayload).append(", ");
        sb.append("eventMillis=").append(eventMillis).append(", ");
        sb.append("uptimeMillis=").append(uptimeMillis).append(", ");
        sb.append("autoMetadata=").append(autoMetadata).append("}");

        return sb.toString();
    }
}
