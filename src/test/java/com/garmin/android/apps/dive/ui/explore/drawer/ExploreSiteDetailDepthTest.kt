package com.garmin.android.apps.dive.ui.explore.drawer

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreFragment
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 14: the site detail shows the maximum depth of the site chosen, also when another site was shown before. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreSiteDetailDepthTest {

    @Test
    fun eachSiteShowsItsOwnDepth() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            // The diver picks the 12 m reef in the list, then the 30 m wreck's marker, then the reef's marker again.
            ExploreScreen.openSite(explore, "Blue Reef", "Max depth")
            assertEquals("98", depthAfterPicking(explore, "Wreck Point")) // 30 m, in the account's feet
            assertEquals("39", depthAfterPicking(explore, "Blue Reef"))
        } finally {
            StandIn.stop(server)
        }
    }

    private fun depthAfterPicking(explore: ExploreFragment, name: String): String {
        explore.mapView.selectMarker(explore.mapView.markerSpecs.first { it.title == name })
        val shown = ExploreScreen.await("the detail of $name") {
            ExploreScreen.texts(explore.detailFragment!!.requireView()).takeIf { it.count { text -> text == name } > 1 && "Max depth" in it }
        }
        return shown[shown.indexOf("Max depth") + 1]
    }
}
