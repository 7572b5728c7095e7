/*
 * Encodes a ClientMetrics object as two fields through an ObjectWriter: the dropped-event count,
 * written with addLong, and the reason. The static block builds each field's FieldDescriptor once,
 * attaching a property map whose ProtoTag entry is an IntEncoder of 1 or 3. encode casts both
 * arguments, so passing other types throws ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements Encoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldDescriptor REASON_DESCRIPTOR;

    // Each descriptor carries its field tag, keyed by the tag annotation class
    static {
        IntEncoder droppedTag = new IntEncoder(1);
        HashMap droppedProperties = new HashMap<>();
        droppedProperties.put(ProtoTag.class, droppedTag);
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldDescriptor("eventsDroppedCount",
                Collections.unmodifiableMap(new HashMap<>(droppedProperties)));
        IntEncoder reasonTag = new IntEncoder(3);
        HashMap reasonProperties = new HashMap<>();
        reasonProperties.put(ProtoTag.class, reasonTag);
        REASON_DESCRIPTOR = new FieldDescriptor("reason",
                Collections.unmodifiableMap(new HashMap<>(reasonProperties)));
    }

    @Override
    public final void encode(Object objectMetrics, Object writer) throws IOException {
        ClientMetrics metrics = (ClientMetrics)objectMetrics;
        ObjectWriter objectWriter = (ObjectWriter)writer;

        objectWriter.addLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, metrics.eventsDropped);
        objectWriter.add(REASON_DESCRIPTOR, metrics.reason);
    }
}
