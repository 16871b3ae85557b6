/*
 * Saves the state of StartupFlow.execute across a suspension: a ConsentOptionalData in L$1 and an
 * int in L$2. On resumption it stores the incoming result and calls execute again with itself.
 */
package com.garmin.android.apps.dive.ui;

import com.garmin.android.apps.dive.util.consent.ConsentOptionalData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentDataContinuation extends ContinuationImpl {
    public StartupFlow startupFlow;
    public ConsentOptionalData L$1;
    public int L$2;
    public int label;
    public Object result;
    public final StartupFlow this$0;

    public ConsentDataContinuation(StartupFlow startupFlow, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startupFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
