/*
 * Presents a MutableStateFlow as a ValueFlow: collecting it collects the state flow through a
 * ScanningStateMapper that wraps the caller's collector.
 */
package com.garmin.android.apps.dive.ui.common.qr;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import flow.ValueCollector;
import flow.ValueFlow;

import intrinsics.SuspendMarker;

public final class QrScanFlow implements ValueFlow {
    public final MutableStateFlow $this_mapToState;

    public QrScanFlow(MutableStateFlow stateFlow) {
        this.$this_mapToState = stateFlow;
    }

    @Override
    public final Object collect(ValueCollector flowCollector, Continuation continuation2) {
        // The result of collect is discarded; collecting a StateFlow never completes normally.
        this.$this_mapToState.collect(new ScanningStateMapper(flowCollector), continuation2);
        // Collection always reports suspension to the caller
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
