/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label, and re-enters
 * emitter.emit with itself and a null value.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class CollectEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object result;
	public int label;
	/**
	 * Public slots that nothing in this class sets or reads; any use of them comes from the emit
	 * code that owns this continuation.
	 */
	public kotlinx.coroutines.flow.FlowCollector source;
	public kotlinx.coroutines.flow.FlowCollector collector;
	public i5.o1_2 state;
	final public kotlinx.coroutines.flow.FlowCollector emitter;
	
	public CollectEmitContinuation(kotlinx.coroutines.flow.FlowCollector emitter, kotlin.coroutines.Continuation completion) {
		super(completion);
		this.emitter = emitter;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return emitter.emit(null, this);
	}
}
