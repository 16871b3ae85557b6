package com.garmin.android.apps.dive.ui.explore.drawer

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 14: a site's gallery loads its photos page by page (60 to a page): scrolled to its end, it shows all 61. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreSearchGalleryPagingTest {

    @Test
    fun theGalleryPagesThroughTheSitesPhotos() {
        val ids = (1..61).map { "g$it" }
        val media = ids.joinToString { """"$it": {"contentType": "image/png", "data": "${ExploreSiteDetailShownTest.PNG}"}""" }
        val photos = ids.joinToString { """{"imageUUID": "$it", "entityReferenceId": "s1", "eventDate": "2024-05-01T10:00:00Z"}""" }
        val server = StandIn.start(ExploreScreen.data(""", "media": {$media}, "photos": [$photos]"""))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Max depth")
            val detail = explore.detailFragment!!
            detail.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Photos)
            val grid = ExploreScreen.await("the first page") {
                ExploreScreen.views(detail.requireView()).filterIsInstance<RecyclerView>()
                    .firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) >= 60 }
            }
            grid.scrollToPosition(grid.adapter!!.itemCount - 1)
            ExploreScreen.await("the second page") { grid.adapter!!.itemCount.takeIf { it == 61 } }
        } finally {
            StandIn.stop(server)
        }
    }
}
