// Stand-in for the crash report's abstract custom attribute type.
package unnamed;

public abstract class Event {
}
