// Stand-in for the library base class that RegistryHolder extends.
package unnamed;

public abstract class BaseHolder {
}
