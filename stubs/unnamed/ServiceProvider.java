// Stand-in for Firebase components' Provider: supplies one service instance.
package unnamed;

public interface ServiceProvider {
    Object get();
}
