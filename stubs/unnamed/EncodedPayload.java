// Stand-in for the transport runtime's EncodedPayload: an encoding name and its bytes.
package unnamed;

import java.util.Arrays;

public final class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    /**
     * Takes the encoding as a plain string and does no null checks, whereas the runtime class
     * takes an Encoding and rejects null arguments.
     */
    public EncodedPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodedPayload && encoding.equals(((EncodedPayload) o).encoding)
                && Arrays.equals(bytes, ((EncodedPayload) o).bytes);
    }

    @Override
    public int hashCode() {
        return encoding.hashCode() * 31 + Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return "EncodedPayload{encoding=" + encoding + ", bytes=" + bytes.length + "}";
    }
}
