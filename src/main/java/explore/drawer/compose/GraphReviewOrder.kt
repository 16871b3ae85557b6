/*
 * Holds a review sort method together with a reverse flag.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.type.ReviewSortMethod

data class GraphReviewOrder(
    val reviewSortMethod: ReviewSortMethod,
    val reverse: Boolean,
)
