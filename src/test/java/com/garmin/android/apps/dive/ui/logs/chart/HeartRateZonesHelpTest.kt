package com.garmin.android.apps.dive.ui.logs.chart

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.HRZoneDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 10: the info button of a dive's heart-rate zones opens the zones help on its overview page. */
@RunWith(AppTestRunner::class)
class HeartRateZonesHelpTest {

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun zonesInfoOpensTheHelp() {
        System.setProperty("dive.server.host", "localhost:1")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        FenveTixCache.saveDive(dive)
        TestAccounts.await("the stored dive") { OfflineFenveTixManager.getCachedDive(42L) }
        val intent = FenveTixContainerActivity.createDiveDetailIntent(ApplicationProvider.getApplicationContext(), dive, null)
        val details = Robolectric.buildActivity(FenveTixContainerActivity::class.java, intent).setup().get()
        val charts = TestAccounts.await("the dive's tabs") { frame(); details.getTabs().indexOf(FenveTixContainerActivity.FenveTixTab.Charts).takeIf { it >= 0 } }
        details.findViewById<ViewPager2>(R.id.dive_log_view_pager).currentItem = charts
        val timeline = TestAccounts.await("the charts tab") { frame(); (details.chartsTabLazy.value as DiveTimelineFragment).view as ViewGroup? }
        // the zones as the dive's heart-rate zones load gives them
        ViewModelProvider(details)[HeartRateZonesViewModel::class.java].zonesState.value = listOf(HRZoneDTO(1, 60.0, 100))
        val zones = timeline.descendants.first { it is RootForTest } as RootForTest
        val info = TestAccounts.await("the zones' info button") {
            frame(); zones.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { SemanticsActions.OnClick in it.config }
        }
        info.config[SemanticsActions.OnClick].action!!()

        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(HRZonesHelpContainerActivity::class.java.name, started.component?.className)
        assertEquals(HRZonesHelpContainerActivity.HelpPageType.Overview, started.getSerializableExtra("PageTypeKey"))
    }
}
