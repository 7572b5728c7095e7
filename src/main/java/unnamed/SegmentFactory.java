/*
 * A Kotlin function reference of arity 2 to SemaphoreKt.createSegment, kept as the single
 * SEGMENT_FACTORY instance. Calling it with a segment id (any Number, read as a long) and the
 * previous SemaphoreSegment builds a new SemaphoreSegment with those values and 0.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class SegmentFactory extends FunctionReferenceImpl implements Function2 {

    public static final SegmentFactory SEGMENT_FACTORY = new SegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        return new SemaphoreSegment(segmentId, previous, 0);
    }
}
