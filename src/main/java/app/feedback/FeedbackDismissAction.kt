/*
 * Handles the dismiss choice on the feedback prompt. Action type 0 opts the user out for good, and
 * any other value postpones the prompt. Both paths log the choice to Firebase and close the
 * activity.
 */
package app.feedback

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackActivity
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

/**
 * Resolves dismiss action for feedback popup
 */
internal class FeedbackDismissAction(
    private val activity: FeedbackActivity,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            0 -> {
                // Resets the count and moves the next date five days out. It also sets the stored
                // flag that makes shouldRequestReview return false from now on.
                FeedbackProcessor.shared.stopFeedbackTracking()
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(
                    "FeedbackLoop",
                    listOf(
                        AnalyticsParameter(
                            FeedbackAnalyticUtil.FeedbackAnalyticAttribute.ActionType.toString(),
                            FeedbackAnalyticUtil.ActionTypeValue.DoNotAskAgain.toString()
                        )
                    )
                ), AnalyticsManager.Destination.Firebase)
                activity.finish()
            } else -> {
                // Count and next date live in preferences, so a new instance resets the same
                // values as shared.
                FeedbackProcessor().resetPositiveEventCount()
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(
                    "FeedbackLoop",
                    listOf(
                        AnalyticsParameter(
                            FeedbackAnalyticUtil.FeedbackAnalyticAttribute.ActionType.toString(),
                            FeedbackAnalyticUtil.ActionTypeValue.AskMeLater.toString()
                        )
                    )
                ), AnalyticsManager.Destination.Firebase)
                // Clearing both makes isInAppRatingAllowed return false until requestInAppReview
                // runs again.
                FeedbackProcessor.shared.reviewInfo = null
                FeedbackProcessor.shared.reviewManager = null
                activity.finish()
            }
        }
    }
}
