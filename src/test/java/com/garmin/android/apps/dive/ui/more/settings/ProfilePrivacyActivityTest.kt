package com.garmin.android.apps.dive.ui.more.settings

import android.app.Activity
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.settings.PrivacyVisibility.OnlyMe
import com.garmin.android.apps.dive.type.DiveTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 32: profile & privacy shows the diver's privacy settings from the server; turning activity sharing off hides
 * it from others, locks its sub-toggles and counts as a change, which back saves to the server before it leaves.
 */
@RunWith(AppTestRunner::class)
class ProfilePrivacyActivityTest {

    @Test
    fun activitySharingOffIsSavedAndLocksItsSubToggles() {
        val server = StandIn.start("""{"privacy": {
            "activity": {"advFieldsVisibility": "EVERYONE", "locationVisibility": "EVERYONE", "visibility": "EVERYONE"},
            "profile": {"badgeVisibility": "EVERYONE", "showBottomTime": true, "showDiveNumber": false, "visibility": "EVERYONE"}}}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val screen = Robolectric.buildActivity(ProfilePrivacyActivity::class.java).setup().get()
            TestAccounts.await("the privacy settings") { Unit.takeIf { !screen.basicActivityToggle.isLoading } }
            assertEquals(listOf(true, true, false), listOf(screen.basicActivityToggle, screen.bottomTimeToggle, screen.diveNumberToggle).map { it.toggleButton.isChecked })
            assertFalse(screen.viewModel.hasPrivacyChanges())

            screen.basicActivityToggle.toggleButton.performClick()
            assertEquals(OnlyMe, screen.viewModel.privacySettings!!.activity.visibility)
            assertFalse(screen.advancedActivityToggle.toggleButton.isEnabled || screen.activityLocationToggle.toggleButton.isEnabled)
            assertTrue(screen.viewModel.hasPrivacyChanges())

            screen.onBackPressed()
            TestAccounts.await("the saved settings to close the screen") { Unit.takeIf { screen.isFinishing } }
            assertEquals("ONLY_ME", server.store.obj("privacy").getJSONObject("activity").getString("visibility"))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun leavingWhatIDiveWithoutAnswerKeepsTheDiversTags() {
        val server = StandIn.start("""{"privacy": {
            "activity": {"advFieldsVisibility": "EVERYONE", "locationVisibility": "EVERYONE", "visibility": "EVERYONE"},
            "profile": {"badgeVisibility": "EVERYONE", "showBottomTime": true, "showDiveNumber": false, "visibility": "EVERYONE"}},
            "profile": {"favoriteLocation": "Red Sea", "tags": ["WRECK", "NIGHT"]}}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val screen = Robolectric.buildActivity(ProfilePrivacyActivity::class.java).setup().get()
            TestAccounts.await("the privacy settings") { Unit.takeIf { !screen.basicActivityToggle.isLoading } }
            TestAccounts.await("the diver's profile") { screen.viewModel.divePlayerProfile }

            // What I Dive is left by Up or back: it answers RESULT_CANCELED with no data.
            screen.mBinding.whatIDiveRow.performClick()
            val whatIDive = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(whatIDive.intent, Activity.RESULT_CANCELED, null)
            // Before the mend the tags became an empty list, which back then saved.
            assertEquals(listOf(DiveTag.WRECK, DiveTag.NIGHT), screen.viewModel.divePlayerProfile!!.tags)

            screen.onBackPressed()
            TestAccounts.await("the screen to close") { Unit.takeIf { screen.isFinishing } }
            assertEquals("[\"WRECK\",\"NIGHT\"]", server.store.obj("profile").getJSONArray("tags").toString())
        } finally {
            StandIn.stop(server)
        }
    }
}
