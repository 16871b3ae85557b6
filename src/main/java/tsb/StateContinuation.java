/*
 * Continuation frame for TsbSessionMonitor.fetchState. When resumed, it stores the result, sets
 * the top bit of label, and calls fetchState again with a null first argument and itself.
 */
package tsb;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TsbSessionMonitor monitor;

    public StateContinuation(TsbSessionMonitor monitor, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.monitor = monitor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return monitor.fetchState(null, this);
    }
}
