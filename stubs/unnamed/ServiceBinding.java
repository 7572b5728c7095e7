// Stand-in for Firebase components' Deferred: a provider that becomes available later.
package unnamed;

public interface ServiceBinding {
}
