package com.garmin.android.apps.dive.ui.explore

import androidx.viewpager2.widget.ViewPager2
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 14: a site picked in the list opens its detail: its depth, its photos and its reviews. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp") // a tall phone: the overview's list composes its rows down to the reviews
class ExploreSiteDetailShownTest {

    @Test
    fun pickedSiteShowsItsDepthPhotosAndReviews() {
        val server = StandIn.start(ExploreScreen.data(DETAIL))
        try {
            val explore = ExploreScreen.open()
            val shown = ExploreScreen.openSite(explore, "Blue Reef", "Strong current")

            assertEquals("39", shown[shown.indexOf("Max depth") + 1]) // 12 m, in the account's feet
            assertTrue(shown.toString(), "Turtles everywhere" in shown)
            val photos = ExploreScreen.views(explore.getBinding().carousel).filterIsInstance<ViewPager2>().single()
            assertEquals(2, photos.adapter!!.itemCount)
        } finally {
            StandIn.stop(server)
        }
    }

    companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"

        /** Two photos and two other divers' reviews of the reef. */
        const val DETAIL = """, "media": {"p1": {"contentType": "image/png", "data": "$PNG"}, "p2": {"contentType": "image/png", "data": "$PNG"}},
            "photos": [{"imageUUID": "p1", "entityReferenceId": "s1", "owner": {"profileName": "Ann", "playerProfileId": 7}},
                       {"imageUUID": "p2", "entityReferenceId": "s1", "owner": {"profileName": "Ann", "playerProfileId": 7}}],
            "reviews": [{"reviewId": 101, "poiUUID": "s1", "reviewText": "Turtles everywhere", "starRating": 5, "submissionDate": "2024-05-01T10:00:00Z",
                         "divesAtSite": 3, "helpfulCount": 2, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 7, "profileName": "Ann"}},
                        {"reviewId": 102, "poiUUID": "s1", "reviewText": "Strong current", "starRating": 3, "submissionDate": "2024-06-01T10:00:00Z",
                         "divesAtSite": 1, "helpfulCount": 0, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 8, "profileName": "Bo"}}]"""
    }
}
