package com.garmin.android.apps.dive.ui.logs.details;

final public class TransformingFlow implements Kg.i {
	final public int kind;
	final public Kg.o0_2 source;
	
	public TransformingFlow(Kg.o0_2 source, int kind) {
		this.kind = kind;
		this.source = source;
	}
	
	@Override
	public final Object collect(Kg.j_2 collector, Xe.c_2 continuation) {
		// Any nonzero kind wraps the collector with variant 11. Only 0 uses variant 6.
		if (kind != 0) {
			final D3.l mapped = new D3.l(collector, 11);
			source.collect(mapped, continuation);
			return Ye.a_2.COROUTINE_SUSPENDED;
		} else {
			final D3.l mapped = new D3.l(collector, 6);
			source.collect(mapped, continuation);
			return Ye.a_2.COROUTINE_SUSPENDED;
		}
	}
}
