package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements Encoder {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();

    public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor.of("value");

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // The object must be an EventPayload, or a ClassCastException is
        // thrown. The key is written before the value.
        EventPayload payload = (EventPayload) object;
        ObjectWriter objectWriter = (ObjectWriter) writer;
        objectWriter.add(KEY_DESCRIPTOR, payload.key);
        objectWriter.add(VALUE_DESCRIPTOR, payload.value);
    }
}
