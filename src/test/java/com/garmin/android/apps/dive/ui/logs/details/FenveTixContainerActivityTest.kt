package com.garmin.android.apps.dive.ui.logs.details

import android.view.View
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 10: a dive's card on Home, with its gas, opens its details: the tabs, its card with the notes, the depth chart
 * drawn from its records, and its map. The gas and the tabs read as a diver reads them, not as their resource names (issue 54).
 */
@RunWith(AppTestRunner::class)
class FenveTixContainerActivityTest {

    @Test
    fun homeCardOpensTheDivesDetails() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            val main = DiveScreens.main()
            DiveScreens.shows(main, "1: Blue Hole", "Air")
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            assertEquals(details.getString(R.string.common_type_scuba), details.title.toString())
            DiveScreens.shows(details, "Blue Hole", "Turtles at the wall")
            val tabs = details.findViewById<TabLayout>(R.id.dive_log_tab_layout)!!
            assertEquals(View.VISIBLE, tabs.visibility)
            assertEquals(listOf("Session", "Stats", "Intervals", "Charts", "Table", "Gear"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            // Before the mend, filling the gaps of the records never ended on records without gaps.
            val chart = DiveScreens.await("the depth chart") {
                details.findViewById<DiveChartView>(R.id.detail_card_chart)?.findViewById<CombinedChart>(R.id.chart_view_chart)?.lineData?.takeIf { it.entryCount > 0 }
            }
            assertTrue("the deepest record is drawn below the surface", chart.yMin < 0 && chart.yMax <= 0)
            assertTrue("the entry point's map is on the card", details.findViewById<View>(R.id.map_container) != null)
        } finally {
            StandIn.stop(server)
        }
    }

    /** A dive from 06:30 to 07:22 UTC whose records hold depth, temperature, heart rate and PO2, and one tank sensor's pressures. */
    private val recordedDive = """{"dives": [${DiveScreens.dive(103, "Night Reef", "2024-05-03T06:30:00Z", 21.0, DiveScreens.AIR, "Rays", """,
          "connectActivityId": 9003, "tankSensors": [{"name": "Tank A", "pressureUnit": "BAR", "tankIndex": 0, "usedForGasRate": true}],
          "records": {"numRecords": 4, "recordMetaDatas": [{"key": "TIMESTAMP", "position": 0}, {"key": "DEPTH", "position": 1},
            {"key": "TEMPERATURE", "position": 2}, {"key": "HR", "position": 3}, {"key": "PO2", "position": 4}],
            "recordData": [[1714717800000, 0.0, 27.0, 80, 0.21], [1714718820000, 21.0, 25.0, 95, 0.65], [1714719900000, 9.0, 26.0, 90, 0.4],
              [1714720920000, 0.0, 27.0, 85, 0.21]]}""")}],
        "tankSensorRecords": {"103": {"pressureUnitType": "STANDARD", "tankSensorsMetaData": [{"key": "TIMESTAMP", "position": 0}, {"key": "TANK_PRESSURE", "position": 1}],
          "tankSensors": [{"name": "Tank A", "pressureUnit": "BAR", "tankIndex": 0,
            "records": [[1714717800000, 200.0], [1714718820000, 150.0], [1714719900000, 100.0], [1714720920000, 60.0]]}]}}}"""

    @Test
    fun sessionTimelineAndChartsTabShowTheDivesRecords() {
        val server = StandIn.start(recordedDive)
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "3: Night Reef")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            // The timeline ends at the last record's time (it read 6:34 PM: the chart timed the records from a moment before now)
            DiveScreens.shows(details, details.getString(R.string.timeline_title), "6:30 AM", "7:22 AM")
            // The Charts tab binds a row per chart that the records hold (it hid them all and collected nothing)
            DiveScreens.tap(details.window.decorView, details.getString(R.string.GCM_Common_Charts_v1))
            DiveScreens.shows(details, details.getString(R.string.depth), details.getString(R.string.temperature_series),
                details.getString(R.string.profile_summary_chart_heart_rate), details.getString(R.string.pressure_series),
                details.getString(R.string.tank_pressure_series), "Tank A")
        } finally {
            StandIn.stop(server)
        }
    }
}
