package unnamed;

import java.util.LinkedHashMap;

public final class RegistryHolder extends BaseHolder {

    /**
     * LinkedHashMap keeps iteration in insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
}
