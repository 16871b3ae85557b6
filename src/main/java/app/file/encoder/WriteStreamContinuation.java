/*
 * Saves the state of a suspended ReadFileTask.transfer call, including the output stream and a
 * start time, and resumes transfer with itself as the continuation.
 */
package app.file.encoder;

import java.io.OutputStream;

/** Suspension state of ReadFileTask.transfer. */
public final class WriteStreamContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ReadFileTask readFileTask;
    public OutputStream out;
    public long startTime;
    public Object result;
    public int label;
    public final ReadFileTask this$0;

    public WriteStreamContinuation(ReadFileTask outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label lets transfer tell this resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.transfer(null, this);
    }
}
