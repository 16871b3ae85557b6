/*
 * Suspension state for FileManager.listFiles. When resumed it records the result and ORs
 * Integer.MIN_VALUE into label, which sets only the top bit and keeps the low bits. It then
 * re-enters listFiles with null and itself.
 */
package file.transfer;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public Object chunk;

    public final FileManager outer;

    public RetryContinuation(FileManager transferManager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.listFiles(null, this);
    }
}
