/*
 * Keeps the suspended state of FlowMappingCollector.emit. result receives the resumed value and
 * label holds the resume point. invokeSuspend re-enters emit with a null value and this object, so
 * the call resumes from its saved state.
 */
package app.dive.sync;

import paging.FlowMappingCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowMappingCollector flowCollector;
    public Object result;
    public int label;

    public FlowEmitContinuation(FlowMappingCollector flowMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flowCollector = flowMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.flowCollector.emit(null, this);
    }
}
