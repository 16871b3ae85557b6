package com.garmin.android.apps.dive.ui.tsb.radar

import android.os.Bundle
import android.view.View
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tsb.ProcessedDiversResponse
import tsb.TsbSessionMonitor

/**
 * Job 30: the S1 session's Location tab opens with its drawer and places the session's divers on the radar; the zoom
 * buttons stay shown while the "no divers" message hides.
 */
@RunWith(AppTestRunner::class)
class TsbLocationFragmentTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @After
    fun clear() {
        TsbSessionMonitor._sessionState.value = null
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theRadarShowsTheSessionDivers() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        // TsbMainActivity hosts this tab, but starting it starts a session that polls the buoy; the tab is added to a
        // plain screen (resumed, not shown) with the arguments TsbMainActivity.createFragment gives it.
        val host = Robolectric.buildActivity(TsbDiverLocationHelpActivity::class.java).create().start().resume().get()
        val location = TsbLocationFragment().apply { arguments = Bundle().apply { putParcelable("TsbKey", buoy) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, location, "radar").commitNow()

        TsbSessionMonitor._sessionState.value =
            ProcessedDiversResponse(System.currentTimeMillis(), null, listOf(DiverModel(7L, null, null, TsbDiverCard.State.PreDive)), null)
        TestAccounts.await("the diver on the radar") {
            location.getBinding()!!.radarView.diverModels.value.firstOrNull { it.antId == 7L }
        }
        val binding = location.getBinding()!!
        assertEquals(View.GONE, binding.controlsLayout.visibility)
        var view: View = binding.zoomInButton
        while (view !== binding.root) {
            assertEquals("a zoom button is hidden with the divers' message", View.VISIBLE, view.visibility)
            view = view.parent as View
        }
    }
}
