package unnamed;

import org.apache.commons.lang3.function.FailableSupplier;

/**
 * Each call delegates to FailableSupplier.nul(), which supplies null. This class keeps no state.
 */
public final class DefaultSupplier implements FailableSupplier {
    @Override
    public final Object get() {
        return FailableSupplier.<Object, RuntimeException>nul().get();
    }
}
