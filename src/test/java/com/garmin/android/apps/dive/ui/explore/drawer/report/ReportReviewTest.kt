package com.garmin.android.apps.dive.ui.explore.drawer.report

import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 15: the diver reports another diver's review of a site; the report is sent and the sheet closes on the OK of its
 * confirmation, the site's detail staying open.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ReportReviewTest {

    @Test
    fun aReportIsSentAndItsSheetCloses() {
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Turtles everywhere")
            val detail = explore.detailFragment!!
            // The Report item of the menu of Ann's review, as the menu hands it on (its popup window does not open here).
            val review = detail.getReviewsViewModel().reviews.value.first { it.reviewedBy.profileName == "Ann" }
            runBlocking { detail.getOverviewFragment()!!.onReviewMenuItemSelected(review, ReviewDropdownMenuItem.Report) }
            val sheet = ExploreScreen.await("the report sheet") {
                detail.childFragmentManager.fragments.filterIsInstance<ReportReviewFragment>().firstOrNull()?.dialog?.window?.decorView
                    ?.takeIf { ExploreScreen.texts(it).isNotEmpty() }
            }
            val context = detail.requireContext()
            ExploreScreen.tap(sheet, context.getString(R.string.report_element_view_kt_string_101e)) // the first reason, Copyright
            ExploreScreen.tap(sheet, context.getString(R.string.send))
            ExploreScreen.await("the report's confirmation") {
                ExploreScreen.windows().flatMap(ExploreScreen::texts).takeIf { context.getString(R.string.submit_review_title) in it }
            }
            ExploreScreen.tap(null, context.getString(android.R.string.ok))

            ExploreScreen.await("the sheet to close") { Unit.takeIf { detail.childFragmentManager.fragments.none { it is ReportReviewFragment } } }
            assertTrue(explore.isResumed)
            assertEquals("COPYRIGHT", server.store.find("reviews", "reviewId", 101)!!.getJSONArray("reports").getJSONObject(0).getString("reason"))
        } finally {
            StandIn.stop(server)
        }
    }

}
