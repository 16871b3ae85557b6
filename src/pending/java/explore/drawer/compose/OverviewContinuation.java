/*
 * Holds the saved state of a suspended handleReviewAction call on the overview fragment and
 * resumes that call.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment;

public final class OverviewContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ExploreSearchOverviewFragment spilledFragment;
    public Object result;
    public int label;
    public final ExploreSearchOverviewFragment fragment;

    public OverviewContinuation(ExploreSearchOverviewFragment fragment, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells handleReviewAction it is being resumed through this
        // object rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return ExploreSearchOverviewFragment.handleReviewAction(this.fragment, null, null, this);
    }
}
