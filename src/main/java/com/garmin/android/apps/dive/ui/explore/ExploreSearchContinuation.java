/*
 * Resume state for searchHere$app. invokeSuspend saves the result, sets the sign bit of label to
 * mark a resume, and calls searchHere$app again with this continuation.
 */
package com.garmin.android.apps.dive.ui.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExploreSearchContinuation extends ContinuationImpl {
    public ExploreViewModel exploreViewModel;
    public Object result;
    public int label;
    public final ExploreViewModel this$0;

    public ExploreSearchContinuation(ExploreViewModel exploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchHere$app(null, null, null, this);
    }
}
