package com.garmin.android.apps.dive.ui.logs.details

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 10: choosing a tank in the dive map's layers sheet loads that tank's heatmap from the dive service. */
@RunWith(AppTestRunner::class)
class FenveTixMapTankHeatmapTest {

    private fun tank(name: String, channel: Long) =
        TankSensorLite(null, name, null, null, null, null, 0, false, null, channel)

    private fun View.button(): Button? = this as? Button ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.button() }

    @Test
    fun choosingATankLoadsItsHeatmap() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(42, "Reef", "2024-05-01T09:00:00Z", 12.0, DiveScreens.AIR, "")}],
            "tankHeatmaps": {"42": {"7": {"clusters": [{"clusterCenter": {"latitude": 12.1, "longitude": -68.2}, "weight": 5}]}}}}""")
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val intent = Intent(ApplicationProvider.getApplicationContext(), FenveTixMapActivity::class.java)
                .putExtra("HeatmapKey", HeatmapAPIModel(null, emptyList()))
                .putExtra("DiveActivityIdKey", 42L)
                .putParcelableArrayListExtra("TransmittersKey", arrayListOf(tank("A", 7L), tank("B", 8L)))
            val activity = Robolectric.buildActivity(FenveTixMapActivity::class.java, intent).setup().get()
            activity.diveMap.binding.mapLayersButton.performClick()
            activity.supportFragmentManager.executePendingTransactions()
            val sheet = TestAccounts.await("the layers sheet") {
                activity.supportFragmentManager.fragments.filterIsInstance<MapLayersBottomSheetFragment>().firstOrNull()?.view
            }
            val tanks = sheet.findViewById<RecyclerView>(2131363117)
            tanks.measure(0, 0); tanks.layout(0, 0, 1000, 2000)
            tanks.findViewHolderForAdapterPosition(1)!!.itemView.button()!!.performClick() // chip 1: tank "A" (0 shows all)
            val viewModel = ViewModelProvider(activity)[FenveTixMapActivityViewModel::class.java]
            val answer = TestAccounts.await("the heatmap answer") { (viewModel.uiState.value as ServerResponse<*>?)?.takeIf { it.isComplete } }
            assertEquals(listOf(5), (answer.result as HeatmapAPIModel).clusters!!.map { it.weight })
        } finally {
            StandIn.stop(server)
        }
    }
}
