package com.garmin.android.apps.dive.ui.tsb.stats

import android.os.Bundle
import android.os.Looper
import app.dive.tsbstats.TsbDiverStats
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import tsb.ProcessedDiversResponse
import tsb.TsbSessionMonitor
import java.time.Duration

/** Job 30: the S1 session's Stats tab shows the session's divers in its table (the page of all divers). */
@RunWith(AppTestRunner::class)
class TsbStatsContainerFragmentTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @After
    fun clear() {
        TsbSessionMonitor._sessionState.value = null
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theStatsPageListsTheSessionDivers() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        // TsbMainActivity hosts this tab, but starting it starts a session that polls the buoy; the tab is added to a
        // plain screen with the arguments TsbMainActivity.createFragment gives it. The pager adds its pages only on a
        // shown screen, whose frames run here one at a time.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(TsbDiverLocationHelpActivity::class.java).setup().get()
        val stats = TsbStatsContainerFragment().apply { arguments = Bundle().apply { putParcelable("TsbKey", buoy) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, stats, "stats").commitNow()

        TsbSessionMonitor._sessionState.value =
            ProcessedDiversResponse(System.currentTimeMillis(), null, listOf(DiverModel(7L, null, null, TsbDiverCard.State.PreDive)), null)
        TestAccounts.await("the diver in the stats table") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            stats.childFragmentManager.fragments.filterIsInstance<TsbStatsFragment>().firstOrNull()
                ?.statsAdapter?.items?.firstOrNull { (it as TsbDiverStats).diverModel.antId == 7L }
        }
    }
}
