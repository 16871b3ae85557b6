package com.garmin.android.apps.dive.ui.feedbackloop

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.more.developer.FeedbackLoopOverridesActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Job 33: the feedback prompt asks for a review only when the server enables reviews: with enough positive events
 * and its time come (set on the developer menu's feedback-loop screen), "show prompt" opens the feedback screen when
 * the server says yes, and explains that the criteria are not met when it says no.
 */
@RunWith(AppTestRunner::class)
class FeedbackPromptTest {

    @Test
    fun theServerEnablingReviewsOpensTheFeedbackScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        showPrompt("""{"reviewStatus": {"isEnableReview": true}}""") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FeedbackActivity::class.java.name }
        }
    }

    @Test
    fun theServerRefusingReviewsShowsNoPrompt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        showPrompt("""{"reviewStatus": {"isEnableReview": false}}""") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == FeedbackActivity::class.java.name })
    }

    /** Counts five positive events, clears the waiting time and taps "show prompt" until [outcome] is seen. */
    private fun <T : Any> showPrompt(data: String, outcome: () -> T?): T {
        val server = StandIn.start(data)
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val screen = Robolectric.buildActivity(FeedbackLoopOverridesActivity::class.java).setup().get()
            repeat(5) { screen.findViewById<View>(R.id.button_event_count_increment).performClick() }
            screen.findViewById<View>(R.id.button_timeout_set_30_seconds).performClick()
            screen.findViewById<View>(R.id.button_timeout_set_one_week).performClick()
            return TestAccounts.await("the prompt's outcome") { shadowOf(Looper.getMainLooper()).idle(); outcome() }
        } finally {
            StandIn.stop(server)
        }
    }
}
