package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.ClassUtils;

/**
 * One consumer class whose behaviour is picked by mode; any mode other than 0 or 1 adds to a list.
 */
public final class PairConsumer implements BiConsumer {

    public final int mode;

    public PairConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o, Object o1) {
        switch (mode) {
            case 0: {
                // Both arguments must be Class instances, or the casts throw ClassCastException.
                ClassUtils.isAssignable((Class) o, (Class) o1);
                break;
            }
            case 1: {
                ((StringBuilder) o).append(o1);
                break;
            }
            default: {
                ((List) o).add(o1);
                break;
            }
        }
    }
}
