package com.garmin.android.apps.dive.ui.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ExploreViewModel.updateQuery, including the saved L$1 and L$2 values.
 */
public final class ExploreFilterContinuation extends ContinuationImpl {
    public ExploreViewModel L$0;
    public kotlin.jvm.functions.Function1 L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public Object result;
    public int label;
    public final ExploreViewModel this$0;

    public ExploreFilterContinuation(ExploreViewModel exploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateQuery$app(null, this);
    }
}
