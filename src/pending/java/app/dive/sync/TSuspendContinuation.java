/*
 * Holds resume state for OfflineFenveTixManager.processLog: on resume it stores the result, sets
 * the high bit of label, and calls processLog again with itself, passing 0L and nulls for the
 * other arguments.
 */
package app.dive.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TSuspendContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public long L$2;
    public int label;
    public final OfflineFenveTixManager this$0;

    public TSuspendContinuation(OfflineFenveTixManager manager, ContinuationImpl continuation) {
        super(continuation);
        this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this$0.processLog(0L, null, null, this);
    }
}
