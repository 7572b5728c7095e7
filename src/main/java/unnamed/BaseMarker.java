package unnamed;

/**
 * Extends Marker without adding members, so it serves only as a narrower type.
 */
public interface BaseMarker extends Marker {
}
