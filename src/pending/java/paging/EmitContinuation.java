/*
 * Suspension state for FlowMappingCollector.emit: on resumption it stores the value, sets the sign
 * bit of label and calls emit again with a null value and this object.
 */
package paging;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector collector;

    public EmitContinuation(FlowMappingCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.collector.emit(null, this);
    }
}
