/*
 * Holds the state of a suspended emit on a SwitchCollector. On resumption it stores the result,
 * sets the label's sign bit while keeping its lower bits, and calls emit again with null and
 * itself as the continuation.
 */
package app.dive.util3;

import certifications.ui.SwitchCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchCollector flow;

    public FlowEmitContinuation(SwitchCollector flow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
