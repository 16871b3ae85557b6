package com.garmin.android.apps.dive.ui.explore.reviews

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 15: the diver removes their own review of a site; it leaves the site's reviews, the others' stay. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RemoveOwnReviewTest {

    @Test
    fun theDiversOwnReviewIsRemoved() {
        val mine = """{"reviewId": 103, "poiUUID": "s1", "reviewText": "Murky today", "starRating": 2, "submissionDate": "2024-07-01T10:00:00Z",
            "divesAtSite": 1, "helpfulCount": 0, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 4711, "profileName": "Test Diver"}}"""
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL.replace("\"reviews\": [", "\"reviews\": [$mine, ")))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Murky today")
            val detail = explore.detailFragment!!
            // The Delete item of the menu of the diver's review, as the menu hands it on (its popup window does not open here).
            val review = detail.getReviewsViewModel().reviews.value.first { it.reviewId == 103L }
            runBlocking { detail.getOverviewFragment()!!.onReviewMenuItemSelected(review, ReviewDropdownMenuItem.Delete) }

            ExploreScreen.await("the review to leave the store") { Unit.takeIf { server.store.find("reviews", "reviewId", 103) == null } }
            ExploreScreen.await("the others' reviews alone") {
                ExploreScreen.texts(detail.requireView()).takeIf { "Turtles everywhere" in it && "Murky today" !in it }
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
