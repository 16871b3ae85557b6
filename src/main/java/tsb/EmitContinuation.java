/*
 * Continuation frame for a suspended TsbFreshnessCollector.emit call. On resumption it saves the
 * result, sets the top bit of label, and re-enters emit with a null value and itself.
 */
package tsb;

import app.tsb.TsbFreshnessCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TsbFreshnessCollector collector;

    public EmitContinuation(TsbFreshnessCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
