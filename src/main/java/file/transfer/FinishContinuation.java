/*
 * Suspension state for FileManager.requestData. On resume it stores the result and sets the top
 * bit of label, then calls requestData again with 0, false, null and itself, so that call receives
 * this object and its result.
 */
package file.transfer;

public final class FinishContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final FileManager outer;

    public FinishContinuation(FileManager transferManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestData(0, false, null, this);
    }
}
