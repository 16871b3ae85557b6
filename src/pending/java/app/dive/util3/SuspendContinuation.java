/*
 * Holds the state of a suspended RowConfig.loadRows call, keeping an earlier manager. On
 * resumption it stores the result, sets the label's sign bit without touching its lower bits, and
 * calls loadRows with 0, null and itself.
 */
package app.dive.util3;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RowConfig lastManager;
    public Object result;
    public int label;
    public final RowConfig manager;

    public SuspendContinuation(RowConfig manager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return manager.loadRows(0, null, this);
    }
}
