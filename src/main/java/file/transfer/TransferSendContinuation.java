/*
 * Suspension state for FileManager.applyDirectoryFilter, with session and chunk slots for values
 * held across the pause. On resume it stores the result, sets the top bit of label, and re-enters
 * applyDirectoryFilter with null and itself.
 */
package file.transfer;

public final class TransferSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FileManager session;

    public FileFilter chunk;

    public Object result;

    public int label;

    public final FileManager outer;

    public TransferSendContinuation(FileManager transferManager,  kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.applyDirectoryFilter(null, this);
    }
}
