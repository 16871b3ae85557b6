/*
 * Suspend function that does nothing but call loadReviews on the view model.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel

internal suspend fun loadReviewsCoroutine(owner: PelsaLinReviewsViewModel) {
    owner.loadReviews()
}
