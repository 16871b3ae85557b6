package com.garmin.android.apps.dive.ui.more.settings

import android.content.Intent
import android.os.Looper
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/** Job 25: a Settings row that leaves for the Connect app first warns that it opens another app. */
@RunWith(AppTestRunner::class)
class ExternalLinkWarningTest {

    @Test
    fun primaryWearableRowShowsTheExternalLinkWarning() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
        val intent = Intent(AuthenticationHelper.appContext, SettingsActivity::class.java)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        settings.mBinding.rowPrimaryWearable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the warning's branch table failed to load (VerifyError), so no warning was shown
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true)
    }
}
