/*
 * Suspension state for FileManager.getSupportedFileTypes. When resumed it records the result and
 * sets the top bit of label while keeping its low bits. It then calls getSupportedFileTypes again
 * with itself as the only argument.
 */
package file.transfer;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FileManager session;

    public Object result;

    public int label;

    public final FileManager outer;

    public UploadContinuation(FileManager transferManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.getSupportedFileTypes(this);
    }
}
