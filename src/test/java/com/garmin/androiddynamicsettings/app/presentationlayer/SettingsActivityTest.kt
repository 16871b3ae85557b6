package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.androiddynamicsettings.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity as AppSettingsActivity

/** Job 25: app Settings → "User settings" opens the dynamic settings screen on the user section, which stays open. */
@RunWith(AppTestRunner::class)
class SettingsActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun userSettingsRowOpensTheDynamicSettingsOnTheUserSection() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val appSettings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
        appSettings.mBinding.settingsGoals.performClick()

        // The row first checks off the main thread that no account deletion is running.
        val started = TestAccounts.await("the dynamic settings to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == SettingsActivity::class.java.name }
        }
        assertEquals(SettingsTunnel.SettingsType.User.toString(), started.getStringExtra("DynamicSettingInitializer_Section"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(app.getString(R.string.dscl_Toast_no_device_found), ShadowToast.getTextOfLatestToast())
        assertFalse(settings.isFinishing)
    }
}
