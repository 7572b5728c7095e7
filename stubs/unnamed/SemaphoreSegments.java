// Stand-in for kotlinx.coroutines' semaphore file class: the owner of createSegment.
package unnamed;

public final class SemaphoreSegments {
}
