/*
 * Looks up providers by ServiceKey, with default conveniences layered on findProvider. A lookup by
 * class wraps the class in a key, and getInstanceOrNull answers null when no provider exists
 * instead of calling get. Set lookups go through the separate setOfProvider.
 */
package unnamed;

import java.util.Set;

public interface ServiceRegistry {

    ServiceProvider findProvider(ServiceKey key);

    ServiceBinding createBinding(ServiceKey key);

    ServiceProvider setOfProvider(ServiceKey key);

    default Object getInstance(Class<?> cls) {
        return getInstanceOrNull(ServiceKey.of(cls));
    }

    default Set getSetInstance(ServiceKey key) {
        // Goes through setOfProvider; the provided value must be a Set, or the cast throws
        // ClassCastException.
        return (Set) setOfProvider(key).get();
    }

    default ServiceProvider findProviderByClass(Class<?> cls) {
        return findProvider(ServiceKey.of(cls));
    }

    default Object getInstanceOrNull(ServiceKey key) {
        ServiceProvider provider = findProvider(key);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }
}
