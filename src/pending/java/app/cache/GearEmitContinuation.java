/*
 * Gear counterpart of the emit continuation: it saves the resume value, flags resumption, and
 * re-enters the collector's emit with itself. The collector reads its progress from result and
 * label, not from the call arguments.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutine.SuspendContinuation;
import paging.FlowMappingCollector;

public final class GearEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector collector;

    public GearEmitContinuation(FlowMappingCollector collector, SuspendContinuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
