/*
 * Resume state for fetchAutosuggest$app. invokeSuspend saves the result, sets label's sign bit to
 * mark a resume, and calls fetchAutosuggest$app again with this continuation.
 */
package com.garmin.android.apps.dive.ui.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExploreSitesContinuation extends ContinuationImpl {
    public ExploreViewModel exploreViewModel;
    public Object result;
    public int label;
    public final ExploreViewModel this$0;

    public ExploreSitesContinuation(ExploreViewModel exploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAutosuggest$app(null, this);
    }
}
