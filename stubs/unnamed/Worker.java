// Stand-in for the library's suspending file writer that FileWriteState resumes: it writes its bytes to its file, suspends once, then closes the file and returns the value it is resumed with.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class Worker {
    public final File file;
    public final byte[] data;
    /** The continuation of the last suspension, to be resumed by whoever completes the wait. */
    public FileWriteState pending;

    public Worker(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    public Object write(ContinuationImpl continuation, Object unused) {
        FileWriteState frame;
        if (continuation instanceof FileWriteState && (((FileWriteState) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FileWriteState) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FileWriteState(this, continuation);
        }
        try {
            if (frame.label == 0) {
                frame.state = this;
                frame.file = file;
                frame.outputA = new FileOutputStream(file);
                frame.outputA.write(data);
                frame.label = 1;
                pending = frame;
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            frame.outputA.close();
            return frame.result;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
