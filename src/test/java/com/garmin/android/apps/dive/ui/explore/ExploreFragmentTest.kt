package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 14: the Explore tab shows the sites of the map's area on the map and in the list. */
@RunWith(AppTestRunner::class)
class ExploreFragmentTest {

    @Test
    fun exploreShowsTheSitesOfTheMapArea() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            // A first visit greets the diver with the explorer's welcome.
            assertNotNull(explore.childFragmentManager.findFragmentByTag("WelcomeFragment"))

            ExploreScreen.showHawaii(explore)
            val rows = ExploreScreen.await("the sites in the list") { ExploreScreen.rows(explore).takeIf { "Wreck Point" in it } }

            assertEquals(listOf("Blue Reef", "Wreck Point"), explore.mapView.markerSpecs.map { it.title })
            assertTrue("Blue Reef" in rows)
            assertFalse("a site outside the map's area is listed", "Far Wreck" in rows)
        } finally {
            StandIn.stop(server)
        }
    }
}
