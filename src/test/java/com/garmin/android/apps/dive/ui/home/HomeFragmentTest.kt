package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 7: once signed in, the start path opens Main on the Home tab, whose feed shows the diver's dives, newest first. */
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    @Test
    fun signedInStartShowsTheFeedOfTheDives() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            TestAccounts.signIn()
            Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
            val main = DiveScreens.opened(MainActivity::class.java)
            val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString())
            assertTrue("Home tab shows HomeFragment, got $home", home is HomeFragment && !home.isHidden)
            // Before the mends the feed query's reader never finished building (a media mapper built a page
            // mapper that built a media mapper...) and the finished card load left the list waiting for it.
            val texts = DiveScreens.shows(main, "2: Wreck Hilma", "Deep wreck", "1: Blue Hole", "Turtles at the wall")
            assertTrue("newest first: $texts", texts.indexOf("2: Wreck Hilma") < texts.indexOf("1: Blue Hole"))
        } finally {
            StandIn.stop(server)
        }
    }
}
