/*
 * Holds the suspended state of ScanningStateMapper.emit. On resume, invokeSuspend stores the
 * result, sets the sign bit of label and calls emit again with a null value and itself.
 */
package com.garmin.android.apps.dive.ui.common.qr;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ScanningStateMapper this$0;

    public EmitContinuation(ScanningStateMapper scanningStateMapper, Continuation continuation2) {
        super(continuation2);
        this.this$0 = scanningStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
