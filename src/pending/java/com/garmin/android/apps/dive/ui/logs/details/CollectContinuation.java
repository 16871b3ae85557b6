/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label, and re-enters
 * collector.emit with itself as the continuation and a null value.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public Object result;
	public int label;
	final public D3.l collector;
	
	public CollectContinuation(D3.l collector, kotlin.coroutines.Continuation completion) {
		super(completion);
		this.collector = collector;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}
}
