package com.garmin.android.apps.dive.ui.explore

import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.drawToBitmap
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Issue 82 (its own class: in one JVM with the other photos tests, the native graphics aborted the JVM). */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreSitePhotosRowTest {

    /** Issue 82: the site's Details tab shows its two served photos in the Photos row (Coil loads them over the network). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the served photos' pixels
    fun theDetailsTabsPhotosRowDrawsThePhotos() {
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
        } finally {
            StandIn.stop(server)
        }
    }
}
