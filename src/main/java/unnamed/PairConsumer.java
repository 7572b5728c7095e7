/*
 * A two-argument consumer whose mode picks the action. Mode 0 calls ClassUtils.isAssignable on two
 * classes and discards the answer; mode 1 appends the second argument to a StringBuilder; any
 * other mode adds it to a List. Arguments of other types fail their casts.
 */
package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.ClassUtils;

public final class PairConsumer implements BiConsumer {

    public final int mode;

    public PairConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object first, Object second) {
        switch (mode) {
            case 0: {
                ClassUtils.isAssignable((Class) first, (Class) second);
                break;
            }
            case 1: {
                ((StringBuilder) first).append(second);
                break;
            }
            default: {
                ((List) first).add(second);
                break;
            }
        }
    }
}
