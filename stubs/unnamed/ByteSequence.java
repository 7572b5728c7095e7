// Stand-in for protobuf's immutable byte string; ProtoFieldType uses its empty value.
package unnamed;

import java.io.Serializable;

public final class ByteSequence implements Serializable {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
