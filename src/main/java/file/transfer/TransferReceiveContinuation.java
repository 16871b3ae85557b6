/*
 * Suspension state for FileManager.setTransferOption. On resume it keeps the incoming result, sets
 * the top bit of label, and calls setTransferOption again with 0 and itself.
 */
package file.transfer;

public final class TransferReceiveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    public final FileManager outer;

    public TransferReceiveContinuation(FileManager outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.setTransferOption(0, this);
    }
}
