// Stand-in for Firebase encoders' ObjectEncoderContext: the writer an Encoder adds fields to (handed in by the encoder's caller).
package unnamed;

import java.io.IOException;

public interface ObjectWriter {
    ObjectWriter add(FieldDescriptor field, Object value) throws IOException;

    ObjectWriter addLong(FieldDescriptor field, long value) throws IOException;
}
