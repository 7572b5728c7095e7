// Stand-in for the crash report's custom attribute value class: a key and its value.
package unnamed;

public final class EventPayload {
    public final String key;
    public final String value;

    public EventPayload(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
