/*
 * Continuation for Worker.write: on resume it stores the result, sets the sign bit of label and
 * calls write with itself and a null second argument. The file and two output streams held here
 * persist between calls.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteState extends ContinuationImpl {
    public Worker state;
    public File file;
    public FileOutputStream outputA;
    public FileOutputStream outputB;
    public Object result;
    public int label;
    public final Worker owner;

    public FileWriteState(Worker instance, ContinuationImpl continuation) {
        super(continuation);

        owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.write(this, null);
    }
}
