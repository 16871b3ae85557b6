package com.garmin.android.apps.dive.ui.profile.badges

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.badges.ShareBadgeCoroutine
import app.util3.AuthenticationHelper
import app.util7.createBadgeDetailsIntent
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.DiveDetailsTankItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * Job 19: once the diver has picked where to share a badge, the badge's details close with an OK result; the details of
 * a badge opened from a dive close when that dive is deleted.
 */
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

    @Test
    fun detailsOfADivesBadgeCloseWhenTheDiveIsDeleted() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(105, "Night reef", "2024-05-06T20:00:00Z", 11.0, DiveScreens.AIR, "Octopus",
            ""","connectActivityId": 9005""")}],
            "badges": [{"badgeId": 8, "badgeCategoryId": 9, "badgeKey": "dive_night", "badgeName": "Night Owl", "badgeEarnedDate": "2024-05-06T21:00:00.000",
                "badgePoints": 1, "badgeAssocTypeId": 1, "badgeAssocDataId": "9005"}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "5: Night reef")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            val session = DiveScreens.await("the session tab") { details.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull() }
            DiveScreens.await("the dive's badges") {
                session.adapter!!.currentList.indexOfFirst { it is DiveDetailsTankItem }.takeIf { it >= 0 }?.also(session.recyclerView::scrollToPosition)
                DiveScreens.texts(details.window.decorView).takeIf { "Night Owl" in it }
            }
            DiveScreens.tap(details.window.decorView, "Night Owl")
            val badge = DiveScreens.opened(BadgeDetailsActivity::class.java)
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.deleteMenuId))
            DiveScreens.tap(ShadowDialog.getLatestDialog().window!!.decorView, details.getString(R.string.common_delete))
            // Before the mend the badge's details only rebuilt their menu when the dive went.
            DiveScreens.await("the badge's details to close") { badge.isFinishing.takeIf { it } }
        } finally {
            StandIn.stop(server)
        }
    }
}
