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
}
