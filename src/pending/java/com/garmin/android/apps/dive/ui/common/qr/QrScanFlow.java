package com.garmin.android.apps.dive.ui.common.qr;

import coroutine2.Continuation2;

import flow.MutableValueFlow;
import flow.ValueCollector;
import flow.ValueFlow;

import intrinsics.SuspendMarker;

/**
 * Flow view of a MutableValueFlow that passes every value through ScanningStateMapper to the
 * collector.
 */
public final class QrScanFlow implements ValueFlow {
    public final MutableValueFlow $this_mapToState;

    public QrScanFlow(MutableValueFlow stateFlow) {
        this.$this_mapToState = stateFlow;
    }

    @Override
    public final Object collect(ValueCollector flowCollector, Continuation2 continuation2) {
        // The return value of the inner collect is discarded.
        this.$this_mapToState.collect(new ScanningStateMapper(flowCollector), continuation2);
        // Collection always reports suspension to the caller
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
