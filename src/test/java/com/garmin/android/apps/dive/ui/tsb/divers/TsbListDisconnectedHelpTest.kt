package com.garmin.android.apps.dive.ui.tsb.divers

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 30: on the S1 session's divers list, tapping the "Descent S1" (not heard) row shows the S1 connection help. */
@RunWith(AppTestRunner::class)
class TsbListDisconnectedHelpTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theDisconnectedRowShowsTheConnectionHelp() {
        // the tab on a plain screen (resumed, not shown), with the arguments TsbMainActivity.createFragment gives it
        val host = Robolectric.buildActivity(TsbDiverLocationHelpActivity::class.java).create().start().resume().get()
        val divers = TsbListFragment().apply { arguments = Bundle().apply { putParcelable("TsbKey", buoy) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, divers, "divers").commitNow()

        val adapter = divers.adapter
        val position = TestAccounts.await("the S1 row") { adapter.currentList.indexOfFirst { it is TsbListSpacerViewHolder }.takeIf { it >= 0 } }
        // the row as the list binds it
        val row = adapter.onCreateViewHolder(FrameLayout(host), adapter.getItemViewType(position))
        adapter.onBindViewHolder(row, position)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val help = host.supportFragmentManager.findFragmentByTag("S1ConnectionHelpFragment")
        assertNotNull("tapping the S1 row showed no help", help)
        assertEquals(buoy.wifiName, help!!.requireArguments().getSerializable("WifiNameKey"))
    }
}
