package com.garmin.android.apps.dive.ui.profile

import android.content.Intent
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf
import utils.DiveUtils

/**
 * Job 3: "Delete account" on the profile screen opens the account-deletion web page. Offline, the
 * sign-in link can't be built, so the plain deletion page opens.
 */
@RunWith(AppTestRunner::class)
class EditProfileDeleteAccountTest {
    @Test
    fun deleteAccountRowOpensTheAccountDeletionPage() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // Settings → "Profile & Privacy" (SettingsItemAction kind 8) builds the screen's intent like this.
        val intent = DiveUtils.createEditProfileIntent(
            AuthenticationHelper.appContext, DivePlayerProfile(null, emptyList()), "Test Diver", null)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        activity.mBinding.deleteAccountRow.performClick()

        val opened = TestAccounts.await("the deletion page") {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        val url = opened.dataString!!
        assertTrue(url, url.startsWith("https://www.") && url.endsWith("/account/datamanagement/deletedata/"))
    }
}
