package com.garmin.android.apps.dive.ui.tsb.messaging

import android.os.Bundle
import android.os.Looper
import app.alert.AlertModel
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tsb.TsbSessionMonitor

/** Job 30: the S1 Messages tab shows the low-battery alert as soon as the buoy reports its battery low. */
@RunWith(AppTestRunner::class)
class TsbMessagingLowBatteryTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clear() {
        TsbSessionMonitor._tsbConfigFlow.value = null
        System.clearProperty("dive.server.host")
    }

    @Test
    fun aLowBatteryShowsTheAlert() {
        // TsbMainActivity hosts this tab, but starting it starts a session that polls the buoy; the tab is added to a
        // plain screen (resumed, not shown) with the arguments TsbMainActivity.createFragment gives it.
        val host = Robolectric.buildActivity(TsbDiverLocationHelpActivity::class.java).create().start().resume().get()
        val messages = TsbMessagingFragment().apply { arguments = Bundle().apply { putParcelable("TsbKey", buoy) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, messages, "chat").commitNow()
        settle()

        // the buoy's config as the session reads it: battery at 5 of 100
        TsbSessionMonitor._tsbConfigFlow.value = TsbConfig(1L, BuoyConfig(1L, batteryState = 5), emptyList())
        settle()

        assertTrue("no low-battery alert", messages.adapter.currentList.firstOrNull() is AlertModel)
    }

    private fun settle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
}
