// Stand-in for Firebase components' Qualified: the key a service is registered under.
package unnamed;

public final class ServiceKey {
    public final Class<?> type;

    private ServiceKey(Class<?> type) {
        this.type = type;
    }

    public static ServiceKey of(Class<?> type) {
        return new ServiceKey(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceKey && type.equals(((ServiceKey) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
