/*
 * Holds resume state for OfflineFenveTixManager.updateLog: on resume it records the result, sets
 * label's high bit with Integer.MIN_VALUE, and calls updateLog again with itself, 0L and false.
 */
package app.dive.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class USuspendContinuation extends ContinuationImpl {
    public OfflineFenveTixManager L$0;
    public boolean L$1;
    public Object result;
    public int label;
    public final OfflineFenveTixManager this$0;

    public USuspendContinuation(OfflineFenveTixManager manager, ContinuationImpl continuation) {
        super(continuation);
        this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.updateLog(0L, false, this);
    }
}
