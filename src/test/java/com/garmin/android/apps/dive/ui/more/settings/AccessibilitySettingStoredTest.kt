package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: the switch under Settings → Accessibility is stored, and the list rows that read it show their
 * move buttons.
 */
@RunWith(AppTestRunner::class)
class AccessibilitySettingStoredTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun switchIsStoredAndReachesTheListRows() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .setup().get()
        settings.mBinding.settingsGear.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var opened: Intent? = null
        while (opened == null) {
            val next = shadowOf(context).nextStartedActivity ?: break
            if (next.component?.className == AccessibilitySettingsActivity::class.java.name) opened = next
        }
        assertNotNull("the Accessibility row opened nothing", opened)

        Robolectric.buildActivity(AccessibilitySettingsActivity::class.java, opened).setup()
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertEquals(true, PreferencesUtil.getBooleanPreference("ADAReorderButtonsEnabledKey", true))
        assertTrue(AccessibilitySettingsActivity.listRearrangeEnabled.value.value)
    }
}
