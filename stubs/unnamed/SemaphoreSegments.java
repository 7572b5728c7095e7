// Stand-in for kotlinx.coroutines' semaphore file class: the owner of createSegment and the segment size.
package unnamed;

public final class SemaphoreSegments {
    /** Permits held by one segment of a semaphore's waiting queue. */
    public static final int segmentSize = 16;
}
