package com.garmin.android.apps.dive.ui.divelogs

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import android.os.Looper
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 9: the dive-log list lays out its map page, its dive drawer a bottom sheet; choosing the Map tab refreshes the dives with the forced (locked) load. */
@RunWith(AppTestRunner::class)
class DiveLogsMapTabRefreshTest {

    private var server: AppServer? = null

    @After
    fun clearServer() {
        server?.let(StandIn::stop)
    }

    @Test
    fun mapPageDrawerIsABottomSheet() {
        server = StandIn.start(DiveScreens.twoDives)
        ShadowChoreographer.setPaused(true)
        TestAccounts.signIn()
        val list = Robolectric.buildActivity(FenveTixListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // a frame lays out the pager's pages
        assertNotNull(list.logsFragment.mapFragment.mFenveTixDrawer.bottomSheetBehavior)
    }

    @Test
    fun mapTabRunsTheForcedRefresh() {
        server = StandIn.start(DiveScreens.twoDives)
        ShadowChoreographer.setPaused(true)
        TestAccounts.signIn()
        val list = Robolectric.buildActivity(FenveTixListActivity::class.java).setup().get()
        val model = list.logsFragment.mViewModel
        TestAccounts.await("the first load to end") { model.pager.stateFlow.value.takeIf { !it.isActive } }

        // The forced load takes the model's lock; while another thread holds it, the main thread queues.
        val held = CountDownLatch(1)
        var queued = false
        val holder = Thread {
            model.lock.lock()
            held.countDown()
            val until = System.currentTimeMillis() + 3000
            while (!model.lock.hasQueuedThreads() && System.currentTimeMillis() < until) Thread.sleep(20)
            queued = model.lock.hasQueuedThreads()
            model.lock.unlock()
        }
        holder.start()
        held.await(5, TimeUnit.SECONDS)
        val tabs = list.logsFragment.requireView().findViewById<TabLayout>(R.id.dive_logs_tabs)
        tabs.getTabAt(list.logsFragment.tabFragments.indexOf(list.logsFragment.mapFragment))!!.select()
        holder.join()
        assertTrue("the map refresh ran the forced load", queued)
    }
}
