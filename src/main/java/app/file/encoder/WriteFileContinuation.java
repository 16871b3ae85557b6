/*
 * Keeps the saved locals of a suspended ReadFileTask.readFile call, namely the output stream, the
 * FileEncoder, any FileException and the expected length, and on resumption re-enters readFile
 * with itself as the continuation.
 */
package app.file.encoder;

import com.garmin.gfdi.file.FileException;

import java.io.OutputStream;

/** Suspension state of ReadFileTask.readFile. */
public final class WriteFileContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ReadFileTask readFileTask;
    public OutputStream out;
    public FileEncoder handler;
    public FileException error;
    public int expectedLength;
    public Object result;
    public int label;
    public final ReadFileTask this$0;

    public WriteFileContinuation(ReadFileTask outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label lets readFile tell this resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFile(0, null, this);
    }
}
