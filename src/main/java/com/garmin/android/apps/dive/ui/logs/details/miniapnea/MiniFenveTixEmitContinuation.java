/*
 * Resumption point for a suspended MiniDiveFlowCollector.emit call: invokeSuspend stores the
 * incoming result and calls emit again with this same continuation.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

public final class MiniFenveTixEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final MiniDiveFlowCollector owner;
    public Object result;

    public MiniFenveTixEmitContinuation(MiniDiveFlowCollector miniDiveFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = miniDiveFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on re-entry; only this continuation carries the saved label
        // and result back into emit.
        return this.owner.emit(null, this);
    }
}
