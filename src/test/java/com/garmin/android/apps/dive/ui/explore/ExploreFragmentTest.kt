package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 14: the Explore tab of the main screen opens the dive-site explorer. */
@RunWith(AppTestRunner::class)
class ExploreFragmentTest {

    @Test
    fun exploreTabOpensTheSiteExplorerWithItsWelcome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // The intent the app builds for the Explore tab (as after onboarding's "explore" choice).
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.Explore, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)

        val explore = main.getExploreFragment()
        assertNotNull(explore)
        assertSame(explore, main.supportFragmentManager.primaryNavigationFragment)
        // Before any site is loaded, a first visit greets the diver with the explorer's welcome.
        assertNotNull(explore!!.childFragmentManager.findFragmentByTag("WelcomeFragment"))
    }
}
