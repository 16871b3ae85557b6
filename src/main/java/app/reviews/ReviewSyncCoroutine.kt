/*
 * Suspends while the like manager submits the change between a toggled review and its original.
 */
package app.reviews

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

object ReviewSyncCoroutine {
    suspend fun sync(
        toggledReview: ReviewData,
        originalReview: ReviewData,
    ) {
        ReviewLikeManager.submitLikeToggle(toggledReview, originalReview)
    }
}
