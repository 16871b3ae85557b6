package app.reviews;

import Kg.D0_2;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

/**
 * Review storage. fetchReview takes a long key and saveReview takes the full ReviewData.
 */
public interface ReviewRepository {
    D0_2 fetchReview(long j);

    void saveReview(ReviewData reviewData);
}
