/*
 * A ReviewRepository that keeps nothing: each fetch returns a new flow holding null whatever the
 * id, and saves are dropped.
 */
package app.reviews;

import kotlinx.coroutines.flow.StateFlow;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

public final class NoOpReviewRepository implements ReviewRepository {
    @Override
    public final StateFlow fetchReview(long j) {
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }

    @Override
    public final void saveReview(ReviewData reviewData) {
    }
}
