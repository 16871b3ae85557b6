/*
 * Contract for reading a review by numeric id as a StateFlow and for saving ReviewData.
 */
package app.reviews;

import kotlinx.coroutines.flow.StateFlow;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData;

public interface ReviewRepository {
    StateFlow fetchReview(long j);

    void saveReview(ReviewData reviewData);
}
