package com.garmin.android.apps.dive.ui.home

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 7: once signed in, the start path opens Main on the Home tab, which shows the news feed list. */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    @Test
    fun signedInStartShowsTheHomeFeed() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        TestAccounts.signIn()
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = TestAccounts.await("Main") {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertFalse("a signed-in user stays on Main", main.isFinishing)
        val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString())
        assertTrue("Home tab shows HomeFragment, got $home", home is HomeFragment && !home.isHidden)
        assertTrue(home!!.requireView().findViewById<RecyclerView>(R.id.home_recycler)?.adapter is NewsFeedAdapter)
    }
}
