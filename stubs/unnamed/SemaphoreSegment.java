// Stand-in for kotlinx.coroutines' SemaphoreSegment: keeps its id, previous segment and count.
package unnamed;

public final class SemaphoreSegment extends SegmentNode {
    public int count;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int count) {
        super(id, prev);
        this.count = count;
    }
}
