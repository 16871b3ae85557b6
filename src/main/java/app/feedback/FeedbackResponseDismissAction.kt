/*
 * Handles the two dismiss choices of the feedback prompt as a no-argument function object. Index 0
 * resets the positive event count and logs an AskMeLater action, while any other index stops
 * feedback tracking and logs DoNotAskAgain. Each path sends a FeedbackLoop event with one
 * ActionType parameter to Firebase and then finishes the activity with its result.
 */
package app.feedback

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackAnalyticUtil
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackResponseActivity
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

/**
 * actionIndex selects the branch: only 0 means ask later, and every other value, including
 * negatives, takes the stop-tracking path.
 */
class FeedbackResponseDismissAction(private val activity: FeedbackResponseActivity, private val actionIndex: Int) : () -> Unit {

    override fun invoke() {
        when(actionIndex) {
            0 -> {
                // Resetting the count, rather than stopping tracking, is what separates this
                // choice from the else branch.
                FeedbackProcessor.shared.resetPositiveEventCount()
                CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        name = "FeedbackLoop",
                        parameters = listOf(
                            AnalyticsParameter(
                                FeedbackAnalyticUtil.FeedbackAnalyticAttribute.ActionType.toString(),
                                FeedbackAnalyticUtil.ActionTypeValue.AskMeLater.toString()
                            )
                        )
                    ), AnalyticsManager.Destination.Firebase
                )
                activity.finishWithResult()
            }
            else -> {
                FeedbackProcessor.shared.stopFeedbackTracking()
                CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        name = "FeedbackLoop",
                        parameters = listOf(
                            AnalyticsParameter(
                                FeedbackAnalyticUtil.FeedbackAnalyticAttribute.ActionType.toString(),
                                FeedbackAnalyticUtil.ActionTypeValue.DoNotAskAgain.toString()
                            )
                        )
                    ), AnalyticsManager.Destination.Firebase
                )
                activity.finishWithResult()
            }
        }
    }
}
