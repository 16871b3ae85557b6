package com.garmin.android.apps.dive.ui.tsb.divers

import android.os.Bundle
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tsb.TsbSessionMonitor

/**
 * Job 30: the S1 session's divers list, while the buoy was heard a moment ago, shows the diver count row (not the
 * "S1 disconnected" row) and keeps the time it was last heard for the connection help.
 */
@RunWith(AppTestRunner::class)
class TsbListFragmentTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Test
    fun aBuoyHeardJustNowShowsTheDiverCount() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
        val heard = DateTime.now()
        TsbSessionMonitor.lastRequestTimes[buoy.unitId] = heard
        // TsbMainActivity hosts this tab, but starting it starts a session that polls the buoy's fixed address; the
        // tab is added to a plain screen here (resumed, not shown: shown screens run frames forever under Robolectric),
        // with the arguments TsbMainActivity.createFragment gives it.
        val host = Robolectric.buildActivity(TsbDiverLocationHelpActivity::class.java).create().start().resume().get()
        val divers = TsbListFragment().apply { arguments = Bundle().apply { putParcelable("TsbKey", buoy) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, divers, "divers").commitNow()

        TestAccounts.await("the diver count row") { divers.adapter.currentList.firstOrNull { it is DiverCount } }
        assertEquals("the list forgot when the buoy was last heard", heard, divers.adapter.lastSuccess)
        TsbSessionMonitor.lastRequestTimes.remove(buoy.unitId)
        System.clearProperty("dive.server.host")
    }
}
