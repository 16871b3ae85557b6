package com.garmin.android.apps.dive.ui.logs.chart

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 10: a dive's heart-rate zones come from the activity service, and their info button opens the zones help on its overview page. */
@RunWith(AppTestRunner::class)
class HeartRateZonesHelpTest {

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @Test
    fun zonesInfoOpensTheHelp() {
        val zones = """"hrTimeInZones": {"9001": [{"zoneNumber": 1, "secsInZone": 60.0, "zoneLowBoundary": 100}]}"""
        val server = StandIn.start(DiveScreens.twoDives.replaceFirst("{", "{$zones, "))
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            val charts = TestAccounts.await("the dive's tabs") { frame(); details.getTabs().indexOf(FenveTixContainerActivity.FenveTixTab.Charts).takeIf { it >= 0 } }
            details.findViewById<ViewPager2>(R.id.dive_log_view_pager).currentItem = charts
            val timeline = TestAccounts.await("the charts tab") { frame(); (details.chartsTabLazy.value as DiveTimelineFragment).view as ViewGroup? }
            val model = ViewModelProvider(details)[HeartRateZonesViewModel::class.java]
            assertEquals(listOf(HRZoneDTO(1, 60.0, 100)), TestAccounts.await("the dive's zones") { frame(); model.zonesState.value })
            val root = timeline.descendants.first { it is RootForTest } as RootForTest
            val info = TestAccounts.await("the zones' info button") {
                frame(); root.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { SemanticsActions.OnClick in it.config }
            }
            info.config[SemanticsActions.OnClick].action!!()

            val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            assertEquals(HRZonesHelpContainerActivity::class.java.name, started.component?.className)
            assertEquals(HRZonesHelpContainerActivity.HelpPageType.Overview, started.getSerializableExtra("PageTypeKey"))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp") // the overview's list laid out down to its last zone
    fun zoneFiveShowsItsOwnMiddleHeartRate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        // the overview page, as the zones' info button opens it (zonesInfoOpensTheHelp)
        val help = Robolectric.buildActivity(HRZonesHelpContainerActivity::class.java, Intent(app, HRZonesHelpContainerActivity::class.java)
            .putExtra("PageTypeKey", HRZonesHelpContainerActivity.HelpPageType.Overview)).setup().get()
        val shown = DiveScreens.shows(help, "Zone 5: Maximum")
        // zone 5 spans 90-100% of the maximum heart rate: its row gives its own middle, not zone 3's 75%
        assertEquals("Above 95% bpm", shown[shown.indexOf("Zone 5: Maximum") + 1])
    }
}
