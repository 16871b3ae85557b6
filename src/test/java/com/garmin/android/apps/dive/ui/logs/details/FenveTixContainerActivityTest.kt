package com.garmin.android.apps.dive.ui.logs.details

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 10: a dive's card on Home, with its gas, opens its details: the tabs, its card with the notes, the depth chart
 * drawn from its records, and its map. The gas and the tabs read as a diver reads them, not as their resource names (issue 54).
 * The session tab's badges and tagged site, and the errors of a failed site removal and photo save.
 * A dive with a site ends no thread (issue 74). The card's and the timeline's titles, the session tab's links and the Stats
 * tab's section header read on what is drawn behind them (issue 83). A dive whose records hold a sample without its time
 * still shows its tank's pressures (issue 95).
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
            scrolledTo(details, details.getString(R.string.timeline_title), "6:30 AM", "7:22 AM")
            // The Charts tab binds a row per chart that the records hold (it hid them all and collected nothing)
            DiveScreens.tap(details.window.decorView, details.getString(R.string.GCM_Common_Charts_v1))
            DiveScreens.shows(details, details.getString(R.string.depth), details.getString(R.string.temperature_series),
                details.getString(R.string.profile_summary_chart_heart_rate), details.getString(R.string.pressure_series),
                details.getString(R.string.tank_pressure_series), "Tank A")
        } finally {
            StandIn.stop(server)
        }
    }

    /** Issue 95: a dive like [recordedDive] whose third sample comes without its time (null). */
    @Test
    fun aSampleWithoutItsTimeLeavesTheDivesChartsShown() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(109, "Drift Wall", "2024-05-03T06:30:00Z", 21.0, DiveScreens.AIR, "Rays", """,
          "connectActivityId": 9009, "tankSensors": [{"name": "Tank A", "pressureUnit": "BAR", "tankIndex": 0, "usedForGasRate": true}],
          "records": {"numRecords": 4, "recordMetaDatas": [{"key": "TIMESTAMP", "position": 0}, {"key": "DEPTH", "position": 1},
            {"key": "TEMPERATURE", "position": 2}, {"key": "HR", "position": 3}, {"key": "PO2", "position": 4}],
            "recordData": [[1714717800000, 0.0, 27.0, 80, 0.21], [1714718820000, 21.0, 25.0, 95, 0.65], [null, 9.0, 26.0, 90, 0.4],
              [1714720920000, 0.0, 27.0, 85, 0.21]]}""")}],
            "tankSensorRecords": {"109": {"pressureUnitType": "STANDARD", "tankSensorsMetaData": [{"key": "TIMESTAMP", "position": 0}, {"key": "TANK_PRESSURE", "position": 1}],
              "tankSensors": [{"name": "Tank A", "pressureUnit": "BAR", "tankIndex": 0,
                "records": [[1714717800000, 200.0], [1714718820000, 150.0], [1714719900000, 100.0], [1714720920000, 60.0]]}]}}}""")
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "9: Drift Wall")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.tap(details.window.decorView, details.getString(R.string.GCM_Common_Charts_v1))
            DiveScreens.shows(details, details.getString(R.string.depth), details.getString(R.string.tank_pressure_series), "Tank A")
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun sessionTabShowsTheDivesBadgesAndItsSitesReviewAction() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(104, "Salt Pier", "2024-05-03T09:00:00Z", 14.0, DiveScreens.AIR, "Frogfish",
            ""","connectActivityId": 9004, "pelsaLinSummary": {"poiUUID": "pier"}""")}],
            "sites": [{"uuid": "pier", "name": "Salt Pier site", "countryCode": "BQ", "location": {"latitude": 12.08, "longitude": -68.28}}],
            "badges": [{"badgeId": 7, "badgeCategoryId": 9, "badgeKey": "dive_shore", "badgeName": "Shore Diver", "badgeEarnedDate": "2024-05-03T10:00:00.000",
                "badgePoints": 1, "badgeAssocTypeId": 1, "badgeAssocDataId": "9004"}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "4: Salt Pier")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            // Before the mend, the badges and the loaded site never reached the list: no Badges group, and the site's
            // summary without its write-review action.
            val session = DiveScreens.await("the session tab") { details.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull() }
            val wanted = listOf("Salt Pier site", details.getString(R.string.dive_available_badges), details.getString(R.string.res_0x7f13004b_explore_review_addreview))
            var shown = emptyList<String>()
            runCatching {
                DiveScreens.await("the badges and the site") {
                    // the site's row is below the badges
                    session.adapter!!.currentList.indexOfFirst { it is SelectionDiffItem }.takeIf { it >= 0 }?.let(session.recyclerView::scrollToPosition)
                    DiveScreens.texts(details.window.decorView).also { shown = it }.takeIf { it.containsAll(wanted) }
                }
            }.getOrElse { throw AssertionError("the session tab shows $shown, not all of $wanted") }
        } finally {
            StandIn.stop(server)
        }
    }

    /** Issue 74: a dive with a site, opened from Home (no detail in the intent), whose site answers before the dive's detail is taken up. */
    @Test
    fun aDiveWithASiteShowsItsSiteAndEndsNoThread() {
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "dives": [${DiveScreens.dive(106, "Coral Cove", "2024-05-06T09:00:00Z", 12.0,
            DiveScreens.AIR, "Octopus", ""","pelsaLinSummary": {"poiUUID": "cove"}""")}],
            "sites": [{"uuid": "cove", "name": "Coral Cove site", "location": {"latitude": 12.1, "longitude": -68.2}}]}""")
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "6: Coral Cove")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            Thread.sleep(3000) // the main thread is busy while the dive's detail and its site load off it (on a phone, a race)
            scrolledTo(details, "Coral Cove site")
            // Crashlytics passes a crash on after its 4 s wait for settings, which never come here
            repeat(60) { if (uncaughtExceptions().none { it is ClassCastException }) Thread.sleep(100) }
            // Before the mend the details' observer took the tagged site for the server's response: the cast threw
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<ClassCastException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun theCardsAndTheTimelinesTitlesReadOnTheirBackgrounds() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            for (title in listOf("Blue Hole", details.getString(R.string.timeline_title))) {
                scrolledTo(details, title)
                val text = views(details.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == title }
                // what is drawn behind it: the nearest plain colour of the row that holds it
                val behind = generateSequence(text as View) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
                val ratio = ColorUtils.calculateContrast(text.currentTextColor, behind)
                // Before the mend: 2.6:1 on the card (#5C6BC0), 1:1 on the timeline (black)
                assertTrue("\"$title\" in #%08X on #%08X: %.1f:1".format(text.currentTextColor, behind, ratio), ratio >= 4.5)
            }
        } finally {
            StandIn.stop(server)
        }
    }

    /** A dive with no site and no certification: its "Dive site" and "Certs" links, and the Stats tab's first header. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the header row's pixels
    fun theLinksAndTheStatsTabsHeaderReadOnWhatIsBehindThem() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            val base = TypedValue().also { details.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
            val faults = mutableListOf<String>()
            fun check(text: String, colour: Int, behind: Int) {
                val ratio = ColorUtils.calculateContrast(colour, behind)
                if (ratio < 4.5) faults += "\"$text\" #%08X on #%08X: %.1f:1".format(colour, behind, ratio)
            }
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            val links = listOf(details.getString(R.string.dive_log_view_holder_bool_diff_item), details.getString(R.string.dive_log_view_holder_certs))
            scrolledTo(details, *links.toTypedArray())
            for (link in links) {
                val text = views(details.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == link }
                // the theme's background under the plain colours of the views that hold the link
                check(link, text.currentTextColor, generateSequence(text as View) { it.parent as? View }.toList().asReversed()
                    .fold(base) { under, v -> (v.background as? ColorDrawable)?.let { ColorUtils.compositeColors(it.color, under) } ?: under })
            }
            details.findViewById<TabLayout>(R.id.dive_log_tab_layout)!!.getTabAt(1)!!.select() // Stats
            val header = details.getString(R.string.time_and_depth).uppercase()
            fun node(n: SemanticsNode): SemanticsNode? =
                if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == header } == true) n else n.children.firstNotNullOfOrNull(::node)
            val (root, shown) = DiveScreens.await("the Stats tab's header") {
                views(details.window.decorView).filter { it is RootForTest && it.isShown }
                    .firstNotNullOfOrNull { v -> node((v as RootForTest).semanticsOwner.unmergedRootSemanticsNode)?.let { v to it } }
            }
            val layout = mutableListOf<TextLayoutResult>().also { shown.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            val pixels = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // the header row's colour in its padding, just above the text
            val row = pixels.getPixel(shown.boundsInRoot.left.toInt() + 1, shown.boundsInRoot.top.toInt() - 2)
            check(header, layout.layoutInput.style.color.toArgb(), ColorUtils.compositeColors(row, base))
            // Before the mend: the links #FF1E88E5 on white, 3.7:1; the header #FF5C5C5C on #FF5C5C5C, 1:1
            assertEquals(emptyList<String>(), faults)
        } finally {
            StandIn.stop(server)
        }
    }

    /** Scrolls the session tab down as the diver does (the dive's card fills a small screen) until it shows all of [wanted]. */
    private fun scrolledTo(details: FenveTixContainerActivity, vararg wanted: String) {
        val list = DiveScreens.await("the session tab") { details.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull() }.recyclerView
        runCatching {
            DiveScreens.await("texts") {
                DiveScreens.texts(details.window.decorView).takeIf { it.containsAll(wanted.toList()) }
                    ?: null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 4) else list.scrollToPosition(0) }
            }
        }.getOrElse { throw AssertionError("the session tab shows ${DiveScreens.texts(details.window.decorView)}, not all of ${wanted.toList()}") }
    }

    /** The details' session tab of the stand-in's dive [card], once it shows the dive; the dive is then deleted from the server (on another phone). */
    private fun sessionOfADiveGoneFromTheServer(server: appserver.AppServer, card: String, id: Long): Pair<FenveTixContainerActivity, FenveTixFragment> {
        val main = DiveScreens.main()
        DiveScreens.tap(main.window.decorView, card)
        val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
        val session = DiveScreens.await("the session tab") { details.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull()?.takeIf { it.diveDetail != null } }
        server.store.remove("dives") { it.getLong("id") == id }
        return details to session
    }

    @Test
    fun failedSiteRemovalShowsItsError() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(107, "Pier", "2024-05-08T09:00:00Z", 9.0, DiveScreens.AIR, "Seahorse",
            ""","pelsaLinSummary": {"poiUUID": "pier"}""")}], "sites": [{"uuid": "pier", "name": "Salt Pier", "location": {"latitude": 12.08, "longitude": -68.28}}]}""")
        try {
            val (details, session) = sessionOfADiveGoneFromTheServer(server, "7: Pier", 107)
            session.handleSiteMenuAction(TaggedSiteDropdownMenuItem.Delete) // the site row's menu: Delete
            // Before the mend the failed removal showed nothing.
            DiveScreens.await("the error dialog") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(DiveScreens::texts)?.takeIf { details.getString(R.string.error_generic) in it }
            }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun failedPhotoSaveShowsItsError() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(108, "Lagoon", "2024-05-09T09:00:00Z", 6.0, DiveScreens.AIR, "Rays")}]}""")
        try {
            val (details, _) = sessionOfADiveGoneFromTheServer(server, "8: Lagoon", 108)
            scrolledTo(details, details.getString(R.string.album_activity_title))
            DiveScreens.tap(details.window.decorView, details.getString(R.string.album_activity_title)) // opens the photo picker
            val picker = DiveScreens.await("the photo picker") { shadowOf(details).nextStartedActivityForResult }
            shadowOf(details).receiveResult(picker.intent, Activity.RESULT_OK, Intent()) // the picker's Done
            // Before the mend the failed save showed nothing.
            DiveScreens.shows(details, details.getString(R.string.error_generic))
        } finally {
            StandIn.stop(server)
        }
    }
}
