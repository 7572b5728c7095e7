// Stand-in for Firebase encoders' AtProtobuf value: a ProtoTag instance holding a field tag.
package unnamed;

import java.lang.annotation.Annotation;

public final class IntEncoder implements ProtoTag {
    private final int tag;

    public IntEncoder(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
