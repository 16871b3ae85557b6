/*
 * Holds the resume state for a suspended FlowMappingCollector.emit call. When the coroutine
 * machinery resumes it, invokeSuspend records the result, flags label and re-enters emit with this
 * continuation.
 */
package app.devicesetup.pairing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import paging.FlowMappingCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector collector;

    public EmitContinuation(FlowMappingCollector flowMappingCollector, Continuation continuation2) {
        super(continuation2);
        this.collector = flowMappingCollector;
    }

    @Override // coroutines.jvm.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the top bit of label, which keeps the lower bits that emit stored intact.
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation, so the resumed call works from
        // the fields stored here, not from a new argument.
        return this.collector.emit(null, this);
    }
}
