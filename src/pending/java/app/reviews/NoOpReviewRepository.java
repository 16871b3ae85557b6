package app.reviews;

import Kg.D0_2;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

/**
 * Stub repository: fetchReview hands null to Kg.t_2.c for any id, and saveReview discards its
 * argument.
 */
public final class NoOpReviewRepository implements ReviewRepository {
    @Override
    public final D0_2 fetchReview(long j) {
        return Kg.t_2.c(null);
    }

    @Override
    public final void saveReview(ReviewData reviewData) {
    }
}
