/*
 * Checks on a background dispatcher whether the review prompt criteria hold. If they do, it asks
 * for an in-app review and opens the feedback screen. Otherwise it builds a MultiRoleHandler with
 * a title and message that list ways to meet the criteria.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import com.garmin.android.apps.dive.ui.feedbackloop.FeedbackActivity
import app.feedback.FeedbackProcessor
import app.handler.MultiRoleHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackLoopLauncher(
    private val activity: FeedbackLoopOverridesActivity
) {
    suspend fun launch() {
        // The check uses a newly created FeedbackProcessor, while the review request below goes
        // through the shared instance.
        val shouldShow = withContext(Dispatchers.Default) {
            FeedbackProcessor().shouldRequestReview()
        }

        if (shouldShow) {
            val processor = FeedbackProcessor.shared
            processor.requestInAppReview(activity)
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        } else {
            MultiRoleHandler(
                activity,
                null,
                "Prompt Criteria Not Met",
                "The alert criteria has not been met. Try incrementing the positive event count, lowering the availability timer, enabling the show again permission, or enabling the GCS override and try again."
            )
        }
    }
}
