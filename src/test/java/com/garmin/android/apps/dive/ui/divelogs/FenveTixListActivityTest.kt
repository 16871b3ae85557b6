package com.garmin.android.apps.dive.ui.divelogs

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Job 9: You tab → "Dive Logs" opens the dive-log list, unfiltered, which lists the diver's dives. */
@RunWith(AppTestRunner::class)
class FenveTixListActivityTest {

    @Test
    fun youTabDiveLogsRowListsTheDives() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main(MainActivity.Tab.You)
            val profile = DiveScreens.await("the You tab") { main.supportFragmentManager.findFragmentByTag(R.id.navYou.toString()) as ProfileFragment? }
            profile.binding.secondLinkRow.performClick()

            val list = DiveScreens.opened(FenveTixListActivity::class.java)
            assertEquals(list.getString(R.string.fenvetix_title_dive_log), list.title.toString())
            assertFalse(list.logsFragment.mViewModel.currentFilter().isFilterApplied)
            // Before the mends the list's page never reached the selection it shows (every page failed on the cache).
            DiveScreens.shows(list, "2: Wreck Hilma", "1: Blue Hole")
        } finally {
            StandIn.stop(server)
        }
    }
}
