package com.garmin.android.apps.dive.ui.explore.reviews

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 15: the diver writes a review of a site from its detail (the sheet starts with an empty text, the site's name is
 * its label) and sees it among the site's reviews, which count it, once the sheet has closed.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class EditReviewNewReviewTest {

    @Test
    fun aWrittenReviewShowsInTheSitesReviews() {
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Strong current")
            val detail = explore.detailFragment!!
            ExploreScreen.tap(detail.requireView(), "Write review")
            val sheet = ExploreScreen.await("the review sheet") {
                detail.childFragmentManager.fragments.filterIsInstance<EditReviewBottomSheetFragment>().firstOrNull()?.dialog?.window?.decorView
                    ?.takeIf { ExploreScreen.texts(it).isNotEmpty() }
            }
            val field = ExploreScreen.nodes(sheet).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            assertEquals("", field.config.getOrNull(SemanticsProperties.EditableText)?.text)

            ExploreScreen.tap(sheet, "Rate 4 stars")
            ExploreScreen.type(sheet, "Seahorses under the ledge")
            ExploreScreen.tap(sheet, "Submit")

            val shown = ExploreScreen.await("the new review") { ExploreScreen.texts(detail.requireView()).takeIf { "Seahorses under the ledge" in it } }
            assertTrue(shown.toString(), "Rating 4.0 3 reviews" in shown)
            ExploreScreen.await("the sheet to close") { uncaughtExceptions().firstOrNull() ?: detail.childFragmentManager.fragments.none { it is EditReviewBottomSheetFragment }.takeIf { it } }
            assertEquals(emptyList<String>(), uncaughtExceptions().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }
}
