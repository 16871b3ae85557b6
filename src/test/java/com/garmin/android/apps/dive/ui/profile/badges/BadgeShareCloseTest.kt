package com.garmin.android.apps.dive.ui.profile.badges

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.badges.ShareBadgeCoroutine
import app.util3.AuthenticationHelper
import app.util7.createBadgeDetailsIntent
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 19: once the diver has picked where to share a badge, the badge's details close with an OK result. */
@RunWith(AppTestRunner::class)
class BadgeShareCloseTest {

    @Test
    fun pickedShareTargetClosesTheBadgeDetails() {
        val server = StandIn.start("""{"badges":[{"badgeId":7,"badgeCategoryId":9,"badgeName":"Deep Dive","badgeEarnedDate":"2024-05-01T10:00:00.000"}]}""")
        try {
            TestAccounts.signIn()
            val intent = createBadgeDetailsIntent(AuthenticationHelper.appContext, DetailedBadgeDTO(badgeId = 7), null)
            val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, intent).create().start().resume().get()
            details.picture.beginRecording(10, 10) // the badge card, as the screen records it when drawn
            details.picture.endRecording()
            details.lifecycleScope.launch(block = ShareBadgeCoroutine(details)) // what the share button runs
            val chooser = TestAccounts.await("the share chooser") { shadowOf(details).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)

            // What the chooser's sender broadcasts once a target is picked. Before the mend the share step listened
            // for the dive share's action and its receiver only unregistered: the details stayed open.
            details.sendBroadcast(Intent(details.shareAction))
            TestAccounts.await("the details to close") { details.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        } finally {
            StandIn.stop(server)
        }
    }
}
