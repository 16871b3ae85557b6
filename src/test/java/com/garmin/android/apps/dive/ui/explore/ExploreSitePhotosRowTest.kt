package com.garmin.android.apps.dive.ui.explore

import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.drawToBitmap
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment.ExploreSearchTab
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Issues 82 and 89: the Photos row of a site's Details tab, and its Reviews tab after it. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreSitePhotosRowTest {

    /** Issue 82: the site's Details tab shows its two served photos in the Photos row (Coil loads them over the network);
     *  issue 89: then its Reviews tab shows the review. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the served photos' pixels
    fun theDetailsTabsPhotosRowDrawsThePhotosThenReviewsShow() {
        val colours = setOf(0xFFFF8800.toInt(), 0xFFFF00FF.toInt())
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.photos(colours)))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Max depth")
            val overview = ExploreScreen.views(explore.detailFragment!!.requireView()).filterIsInstance<ViewRootForTest>()
                .single { "Max depth" in ExploreScreen.texts(it.view) }.view
            ExploreScreen.await("the photos in the Photos row") {
                overview.drawToBitmap().run { IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) } }
                    .toSet().takeIf { it.containsAll(colours) }
            }
            val tabs = explore.detailFragment!!.requireView().findViewById<TabLayout>(R.id.tabs)
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Reviews" }.view.performClick()
            ExploreScreen.await("the review in the Reviews tab") {
                ExploreScreen.texts(explore.detailFragment!!.tabFragments[ExploreSearchTab.Reviews]!!.requireView()).takeIf { "Turtles everywhere" in it }
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
