// Stand-in for the transport's dropped-events metric: a count and the reason code.
package unnamed;

public final class ClientMetrics {
    public final long eventsDropped;
    public final int reason;

    public ClientMetrics(long eventsDropped, int reason) {
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }
}
