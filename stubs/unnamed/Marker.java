// Stand-in for the library's marker interface (no members) that BaseMarker extends.
package unnamed;

public interface Marker {
}
