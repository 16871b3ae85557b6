/*
 * Carries the saved locals of a suspended ReadFileTask.requestDownload call and, when resumed,
 * re-enters that method with itself as the continuation.
 */
package app.file.encoder;

import com.garmin.gfdi.file.FileException;

/** Suspension state of ReadFileTask.requestDownload. */
public final class ChecksumContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ReadFileTask readFileTask;
    public int attempt;
    public Object result;
    public int label;
    public final ReadFileTask this$0;

    public ChecksumContinuation(ReadFileTask outer, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets requestDownload tell this resumption apart from a
        // first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestDownload(0, this);
    }
}
