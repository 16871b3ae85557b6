/*
 * Routes a single Function1 to one of two behaviours chosen by kind. Kind 8 acts on a dropdown
 * choice for a review shown in MyDiveReviewsActivity, and kind 9 starts ReportedReviewHelpActivity
 * with a Boolean flag. Callers must supply primary, secondary and the argument in the types the
 * chosen branch casts to, or invoke throws ClassCastException.
 */
package backupui

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewFragmentFactory
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsViewModel
import kotlinx.coroutines.launch

/**
 * One function object serving many call sites: kind picks the branch, and primary and secondary
 * are the values that branch captured, cast to the types it expects.
 */
class DispatchLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        8 -> { val item = p1 as ReviewDropdownMenuItem
                    val review = primary as ReviewData
                    val activity = secondary as MyDiveReviewsActivity
                    // The branch uses the enum's ordinal, so reordering the ReviewDropdownMenuItem
                    // constants changes which action runs; ordinal 2 does nothing.
                    when (item.ordinal) {
                        0 -> {
                            val fragment = ReviewFragmentFactory.createEditFragmentForReview(review.poiUUID, review)
                            fragment.show(activity.supportFragmentManager, fragment.tag)
                        }
                        1 -> {
                            val model: MyDiveReviewsViewModel = activity.viewModel
                            // Assigns a new ServerResponse to reviewState before launching the
                            // removal, which runs in viewModelScope rather than the activity's
                            // scope.
                            model.reviewState.value = ServerResponse()
                            model.viewModelScope.launch { model.removeDiveReview(review) }
                        }
                        2 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                    Unit
                }
        9 -> { val value = p1 as Boolean
                    // The roles swap relative to kind 8: secondary is the Context and primary the
                    // activity.
                    val intent = ReportedReviewHelpActivity.createIntent(secondary as Context, value)
                    (primary as MyDiveReviewsActivity).startActivity(intent)
                    Unit
               }
        else -> throw IllegalArgumentException("DispatchLambda has no kind $kind")
    }
}
