// Stand-in for kotlinx.coroutines' Segment: one node of a segmented queue, with its id and previous node.
package unnamed;

public abstract class SegmentNode {
    public final long id;
    public final SegmentNode prev;

    public SegmentNode(long id, SegmentNode prev) {
        this.id = id;
        this.prev = prev;
    }
}
