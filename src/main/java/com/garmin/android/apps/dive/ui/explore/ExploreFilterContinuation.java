/*
 * Keeps the view model, the mutator and the mutex across suspensions of updateQuery$app. On
 * resume, invokeSuspend stores the result, sets the sign bit of label and calls updateQuery$app
 * again, passing itself.
 */
package com.garmin.android.apps.dive.ui.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for ExploreViewModel.updateQuery, including the saved mutator and suggestMutex.
 */
public final class ExploreFilterContinuation extends ContinuationImpl {
    public ExploreViewModel exploreViewModel;
    public kotlin.jvm.functions.Function1 mutator;
    public kotlinx.coroutines.sync.Mutex suggestMutex;
    public Object result;
    public int label;
    public final ExploreViewModel this$0;

    public ExploreFilterContinuation(ExploreViewModel exploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume of an existing call, so the method reuses
        // this object and does not create a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateQuery$app(null, this);
    }
}
