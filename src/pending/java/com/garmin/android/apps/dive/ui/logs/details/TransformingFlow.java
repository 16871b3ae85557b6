/*
 * Flow that collects a StateFlow through a D3.l wrapper around the downstream collector. The
 * wrapper is built with 6 for kind 0 and with 11 for any other kind.
 */
package com.garmin.android.apps.dive.ui.logs.details;

final public class TransformingFlow implements kotlinx.coroutines.flow.Flow {
	final public int kind;
	final public kotlinx.coroutines.flow.StateFlow source;
	
	public TransformingFlow(kotlinx.coroutines.flow.StateFlow source, int kind) {
		this.kind = kind;
		this.source = source;
	}
	
	@Override
	public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
		if (kind != 0) {
			final D3.l mapped = new D3.l(collector, 11);
			source.collect(mapped, continuation);
			// Returns COROUTINE_SUSPENDED whatever source.collect returns; collecting a StateFlow
			// never completes normally.
			return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		} else {
			final D3.l mapped = new D3.l(collector, 6);
			source.collect(mapped, continuation);
			return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		}
	}
}
