/*
 * Implements ScopeMarker and adds no state or methods of its own.
 */
package unnamed;

public final class EmptyMarker implements ScopeMarker {
}
