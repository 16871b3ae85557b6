package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.util.data.Location
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Job 14: the site detail shows the maximum depth of the site chosen, also when another site was shown before. */
@RunWith(AppTestRunner::class)
class ExploreSiteDetailDepthTest {

    @After
    fun tearDown() { System.clearProperty("dive.server.host") }

    private fun site(uuid: String, depth: Double) = ThinPelsaLin(
        "Site $uuid", Location(21.0, -159.0), uuid, false, "US", emptyList(), depth, false, 0.0,
        emptyList(), emptyList(), null, null
    )

    @Test
    fun eachSiteShowsItsOwnDepth() {
        System.setProperty("dive.server.host", "localhost:1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.Explore, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val explore = main.getExploreFragment()!!

        // The diver picks a 12 m site, a 40 m one, then the 12 m one again (showSiteDetail's steps).
        explore.mDetailDrawer.requestState(BottomSheetBehavior.STATE_COLLAPSED)
        explore.setMapOrSite(site("a", 12.0))
        shadowOf(Looper.getMainLooper()).idle()
        val overview = TestAccounts.await("the site overview") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames: the pager lays out its first page
            explore.detailFragment?.getOverviewFragment()?.takeIf { it.view != null }
        }
        explore.setMapOrSite(site("b", 40.0))
        val deep = TestAccounts.await("the 40 m depth") { overview.depthState.value }
        explore.setMapOrSite(site("a", 12.0))
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals("the 12 m site shows the 40 m site's depth", deep, overview.depthState.value)
    }
}
