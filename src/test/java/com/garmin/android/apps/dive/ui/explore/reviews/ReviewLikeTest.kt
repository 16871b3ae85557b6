package com.garmin.android.apps.dive.ui.explore.reviews

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 15: the diver votes another diver's review of a site helpful, and takes the vote back; the count follows. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ReviewLikeTest {

    @Test
    fun aLikeCountsAndAnUnlikeTakesItBack() {
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL))
        try {
            val explore = ExploreScreen.open()
            val detail = ExploreScreen.openSite(explore, "Blue Reef", "2 found this helpful").let { explore.detailFragment!!.requireView() }
            val liked = server.store.find("reviews", "reviewId", 101)!!

            ExploreScreen.tap(detail, "Mark as helpful") // Ann's, the most helpful, comes first
            ExploreScreen.await("the like to count") { ExploreScreen.texts(detail).takeIf { "3 found this helpful, including you" in it && liked.optInt("helpfulCount") == 3 } }
            ExploreScreen.tap(detail, "Remove helpful vote")
            ExploreScreen.await("the like to be taken back") { ExploreScreen.texts(detail).takeIf { "2 found this helpful" in it && liked.optInt("helpfulCount") == 2 } }
            assertEquals(false, liked.getBoolean("callerMarkedHelpful"))
        } finally {
            StandIn.stop(server)
        }
    }
}
