package com.garmin.android.apps.dive.ui.profile

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 16: the You tab of the main screen shows the signed-in diver's own profile. */
@RunWith(AppTestRunner::class)
class ProfileFragmentTest {

    @Test
    fun youTabShowsTheDiversOwnProfile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)

        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
        assertSame(profile, main.supportFragmentManager.primaryNavigationFragment)
        assertEquals(context.getString(R.string.your_profile), profile.binding.toolbar.title.toString())
        // The diver's own menu (dive logs, gear, reviews, certifications, devices) shows on the own tab.
        assertEquals(View.VISIBLE, profile.binding.ownProfileView.visibility)
    }
}
