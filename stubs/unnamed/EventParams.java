// Stand-in for Google Analytics' default event parameters message: a timestamp and parameters, serialised to bytes.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serialised as DataOutputStream fields (timestamp, count, then tagged parameters), unlike the
 * generated message, which writes the protobuf wire format.
 */
public final class EventParams {
    public long timestamp;
    public final ArrayList<Param> params = new ArrayList<>();

    public static EventParamsBuilder newBuilder() {
        return new EventParamsBuilder(new EventParams());
    }

    public static void setTimestamp(long timestamp, EventParams message) {
        message.timestamp = timestamp;
    }

    EventParams copy() {
        EventParams copy = new EventParams();
        copy.timestamp = timestamp;
        copy.params.addAll(params);
        return copy;
    }

    /** Timestamp, count, then per parameter its name, a type byte (1 String, 2 Long, 3 Double) and the value. */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(timestamp);
            out.writeInt(params.size());
            for (Param param : params) {
                out.writeUTF(param.name);
                if (param.value instanceof Long) {
                    out.writeByte(2);
                    out.writeLong((Long) param.value);
                } else if (param.value instanceof Double) {
                    out.writeByte(3);
                    out.writeDouble((Double) param.value);
                } else {
                    out.writeByte(1);
                    out.writeUTF(String.valueOf(param.value));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
