package com.garmin.android.apps.dive.ui.divelogs

import android.os.Bundle
import app.dive.helpers.DiveAppHelpers
import app.network.NetworkMonitor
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
import org.robolectric.Robolectric

/** Job 9: You tab → "Dive Logs" opens the dive-log list, unfiltered, which lists the diver's dives. */
@RunWith(AppTestRunner::class)
class FenveTixListActivityTest {

    private fun openList(): FenveTixListActivity {
        val main = DiveScreens.main(MainActivity.Tab.You)
        val profile = DiveScreens.await("the You tab") { main.supportFragmentManager.findFragmentByTag(R.id.navYou.toString()) as ProfileFragment? }
        profile.binding.secondLinkRow.performClick()
        return DiveScreens.opened(FenveTixListActivity::class.java)
    }

    @Test
    fun youTabDiveLogsRowListsTheDives() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val list = openList()
            assertEquals(list.getString(R.string.fenvetix_title_dive_log), list.title.toString())
            assertFalse(list.logsFragment.mViewModel.currentFilter().isFilterApplied)
            // Before the mends the list's page never reached the selection it shows (every page failed on the cache).
            DiveScreens.shows(list, "2: Wreck Hilma", "1: Blue Hole")
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun offlineBannerFollowsTheNetwork() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val list = openList()
            val offline = list.getString(R.string.message_offline)
            val banners = { DiveScreens.texts(list.window.decorView).count { it == offline } }
            DiveScreens.shows(list, "2: Wreck Hilma", "1: Blue Hole")
            // Before the mend the list and its map showed the offline banner whatever the network.
            assertEquals("offline banners while online", 0, banners())
            NetworkMonitor.internetAvailable.value = false
            DiveScreens.await("the offline banner on the list and the map") { banners().takeIf { it == 2 } }
            NetworkMonitor.internetAvailable.value = true
            DiveScreens.await("the offline banners gone") { (banners() == 0).takeIf { it } }
        } finally {
            NetworkMonitor.internetAvailable.value = true
            StandIn.stop(server)
        }
    }

    @Test
    fun recreatedListKeepsOneDiveLogs() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main(MainActivity.Tab.You)
            // The list as the You tab's Dive Logs row starts it, held by its controller to recreate it as a rotation does.
            val controller = Robolectric.buildActivity(FenveTixListActivity::class.java, DiveAppHelpers.createFenveTixIntent(main)).setup()
            DiveScreens.shows(controller.get(), "2: Wreck Hilma", "1: Blue Hole")
            val state = Bundle()
            controller.saveInstanceState(state).pause().stop().destroy()
            val list = Robolectric.buildActivity(FenveTixListActivity::class.java, controller.get().intent).setup(state).get()
            DiveScreens.shows(list, "2: Wreck Hilma", "1: Blue Hole")
            // Before the mend the restored list stayed and a second one was added over it.
            assertEquals(listOf(list.logsFragment), list.supportFragmentManager.fragments.filterIsInstance<DiveLogsFragment>())
        } finally {
            StandIn.stop(server)
        }
    }
}
