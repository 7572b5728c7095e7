/*
 * Tests coroutine pieces: CompletedContinuation's two constants, three suspending types that
 * return COROUTINE_SUSPENDED and later resume the completion they were given, and the block that
 * registerSourceBlock builds. completion stores whatever value reaches it in got, so each test can
 * see what arrived.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.view.MotionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinuationTest {
    Object got;
    /** A new one for each frame: a continuation completes once. */
    ContinuationImpl completion() {
        // ACTIVE acts as this continuation's own completion. Its context is empty, and the first
        // test shows it accepts resumeWith.
        return new ContinuationImpl(CompletedContinuation.ACTIVE) {
            public Object invokeSuspend(Object r) { return got = r; }
        };
    }

    @Test
    public void completedLevelRejectsUseOthersIgnoreIt() {
        assertSame(EmptyCoroutineContext.INSTANCE, CompletedContinuation.ACTIVE.getContext());
        CompletedContinuation.ACTIVE.resumeWith("x");
        // COMPLETED throws IllegalStateException both for its context and for resumeWith.
        assertThrows(IllegalStateException.class, () -> CompletedContinuation.COMPLETED.getContext());
        assertThrows(IllegalStateException.class, () -> CompletedContinuation.COMPLETED.resumeWith("x"));
    }

    @Test
    public void suspendedFramesResumeTheirOwners() throws Exception {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        StateMachine machine = new StateMachine();
        // Each type returns the suspended marker first. Resuming its pending continuation must
        // then carry the value on to the completion.
        assertSame(suspended, machine.run(completion()));
        machine.pending.resumeWith("a");
        assertEquals("a", got);
        CoroutineFrame frame = new CoroutineFrame();
        assertSame(suspended, CoroutineFrame.execute(frame, completion()));
        frame.pending.resumeWith("b");
        assertEquals("b", got);
        File file = File.createTempFile("write", null);
        Worker worker = new Worker(file, new byte[]{7});
        assertSame(suspended, worker.write(completion(), null));
        worker.pending.resumeWith("c");
        assertEquals("c", got);
        // After the resume, the temporary file must hold exactly the one byte given to the worker.
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void registerSourceBlockHandsUriAndEventToRegistrar() {
        SourceRegistrarClient client = new SourceRegistrarClient();
        Uri uri = Uri.parse("https://example.org/s");
        MotionEvent event = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
        Function2 block = EventDispatchCoroutineKt.registerSourceBlock(client, uri, event);
        // The scope is a lambda whose context is empty, and the caller continuation ignores its
        // result. Only the registrar's recorded URI and event are checked.
        block.invoke((CoroutineScope) () -> EmptyCoroutineContext.INSTANCE, new kotlin.coroutines.Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object r) {}
        });
        assertEquals(List.of(uri), client.registrar.sources);
        assertEquals(List.of(event), client.registrar.events);
    }
}
