// Stand-in for the library's scope marker interface (no members).
package unnamed;

public interface ScopeMarker {
}
