// Stand-in for Firebase encoders' @Protobuf annotation: the proto field tag of a descriptor.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();
}
