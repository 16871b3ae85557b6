package com.garmin.android.instantinput

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 28: the instant keyboard (text entry on the watch from the phone) is on until the diver turns it off under
 * Settings → Instant keyboard; the device's text requests read that switch.
 */
@RunWith(AppTestRunner::class)
class InstantInputSettingActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsTurnsTheInstantKeyboardOff() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .setup().get()
        settings.mBinding.settingsAddProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val keyboardIntent = startedIntentOf(InstantInputSettingActivity::class.java)
        assertNotNull("the Instant keyboard row opened nothing", keyboardIntent)

        Robolectric.buildActivity(InstantInputSettingActivity::class.java, keyboardIntent).setup()
        assertTrue(InstantInputManager.PreferenceManager(context).instantInputEnabled)
        compose.onNodeWithText(context.getString(R.string.instant_keyboard)).performClick()
        compose.waitForIdle()
        assertFalse("the switch did not reach the stored setting", InstantInputManager.PreferenceManager(context).instantInputEnabled)
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
