package com.garmin.android.apps.dive.ui.profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dive.helpers.PlayerProfileFragment
import app.dive.helpers.PreGarminStats
import app.dive.helpers.Stats2
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 16: the You tab's header shows the diver's dive number (the higher of the two counts), not a bottom time. */
@RunWith(AppTestRunner::class)
class ProfileHeaderDiveNumberTest {

    @Test
    fun diveNumberRowShowsTheHighestDiveNumber() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment

        // The profile as the PlayerProfile query answers it: 42 dives logged here, 17 before, 2 h and 1 h bottom time.
        val stats = Stats2("Stats", 7200L, 42L, PreGarminStats("PreGarminStats", 3600L, 17L))
        profile.profileViewModel.profileState.value = PlayerProfileFragment(
            "PlayerProfile", 0, null, null, SsoUtil.getAccountId(), null, null, null,
            "Test Diver", false, stats, "Reef", null, null
        )

        val shown = TestAccounts.await("the profile header") {
            profile.binding.profileNameText.text.toString().takeIf { it == "Test Diver" }
        }
        assertEquals("Test Diver", shown)
        assertEquals("42", profile.binding.diveNumberText.text.toString())
    }
}
