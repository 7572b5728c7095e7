// Stand-in for Firebase encoders' ObjectEncoder: writes one object's fields through a writer.
package unnamed;

import java.io.IOException;

public interface Encoder {
    void encode(Object object, Object writer) throws IOException;
}
