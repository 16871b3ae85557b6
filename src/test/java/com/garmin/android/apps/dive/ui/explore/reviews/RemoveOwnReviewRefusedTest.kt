package com.garmin.android.apps.dive.ui.explore.reviews

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import snackbar.SnackbarPosition

/** Job 15: the diver removes their own review of a site, which the server no longer holds; the refusal shows an error banner. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class RemoveOwnReviewRefusedTest {

    @Test
    fun aRefusedRemovalShowsAnErrorBanner() {
        val mine = """{"reviewId": 103, "poiUUID": "s1", "reviewText": "Murky today", "starRating": 2, "submissionDate": "2024-07-01T10:00:00Z",
            "divesAtSite": 1, "helpfulCount": 0, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 4711, "profileName": "Test Diver"}}"""
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL.replace("\"reviews\": [", "\"reviews\": [$mine, ")))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Murky today")
            val detail = explore.detailFragment!!
            val review = detail.getReviewsViewModel().reviews.value.first { it.reviewId == 103L }
            // The review was removed from another phone meanwhile: the server refuses to remove it again.
            server.store.remove("reviews") { it.optLong("reviewId") == 103L }
            // The Delete item of the menu of the diver's review, as the menu hands it on (its popup window does not open here).
            runBlocking { detail.getOverviewFragment()!!.onReviewMenuItemSelected(review, ReviewDropdownMenuItem.Delete) }

            val main = explore.requireActivity() as BaseActivity
            ExploreScreen.await("the error banner") {
                ExploreScreen.texts(main.getBannerContainer(SnackbarPosition.Bottom)).takeIf { "Something went wrong. Please try again." in it }
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
