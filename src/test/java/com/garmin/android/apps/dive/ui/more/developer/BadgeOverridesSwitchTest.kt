package com.garmin.android.apps.dive.ui.more.developer

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 33: the developer menu's badge overrides switch is stored, where the badge calls read it. */
@RunWith(AppTestRunner::class)
class BadgeOverridesSwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSwitchIsStored() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.buildActivity(BadgeOverridesActivity::class.java, Intent(context, BadgeOverridesActivity::class.java)).setup()
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertEquals(true, PreferencesUtil.getBooleanPreference("loadAllBadgeCategories", true))
    }
}
