/*
 * Keeps the view model, a name string and a search mutex across suspensions of
 * setQueryAndSearch$app. invokeSuspend records the result, sets label's sign bit and re-enters
 * that method with itself.
 */
package com.garmin.android.apps.dive.ui.explore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExploreModelContinuation extends ContinuationImpl {
    public ExploreViewModel exploreViewModel;
    public String name;
    public kotlinx.coroutines.sync.Mutex searchMutex;
    public Object result;
    public int label;
    public final ExploreViewModel this$0;

    public ExploreModelContinuation(ExploreViewModel exploreViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = exploreViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setQueryAndSearch$app(null, this);
    }
}
