package com.garmin.android.apps.dive.ui.profile.badges

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.device.settings.ContextActionHandler
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 19: the profile's empty badge card opens the badge list, and seeing it ends the badge promotion. */
@RunWith(AppTestRunner::class)
class BadgeListActivityTest {

    @Test
    fun emptyBadgeCardOpensTheBadgeList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        PreferencesUtil.putBooleanPreference(true, "needsBadgePromotion", true)
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) { }

        // What the badges card of the You tab runs when it is tapped while it holds no badge.
        ContextActionHandler(profile.requireContext(), 3)()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BadgeListActivity::class.java.name, started?.component?.className)
        assertTrue(started!!.getBooleanExtra("StartOnAvailableTabKey", false))

        val badges = Robolectric.buildActivity(BadgeListActivity::class.java, started).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.myGarmin), badges.title.toString())
        assertEquals(false, PreferencesUtil.getBooleanPreference("needsBadgePromotion", true))
    }
}
