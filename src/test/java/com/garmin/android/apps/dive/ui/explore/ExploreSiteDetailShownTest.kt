package com.garmin.android.apps.dive.ui.explore

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment.ExploreSearchTab
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import explore.drawer.compose.PelsaLinListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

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

    @Test
    fun aSiteWhoseDetailFailsToLoadShowsAnError() {
        val server = StandIn.start(ExploreScreen.data())
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.showHawaii(explore)
            val row = ExploreScreen.await("the row of Blue Reef") {
                ExploreScreen.views(ExploreScreen.list(explore).mList).firstOrNull { it is PelsaLinListItemView && "Blue Reef" in ExploreScreen.texts(it) }
            }
            server.stop() // the servers can't be reached
            row.performClick()
            ExploreScreen.await("the error dialog") {
                (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing && it.titleText == explore.getString(R.string.error_generic) }
            }
        } finally {
            StandIn.stop(server)
        }
    }

    /** Issue 75: the site's two photos show in the row above its drawer and in its Photos tab's grid; a tap opens the viewer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the served photos' pixels
    fun theSitesPhotosShowInItsRowAndGrid() {
        val colours = setOf(0xFFFF8800.toInt(), 0xFFFF00FF.toInt()) // a 64 x 48 orange photo and a 48 x 64 magenta one
        val server = StandIn.start(ExploreScreen.data(photos(colours)))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Max depth") // at h891dp the reviews lie below the composed rows
            // the colours of the photos that [root] shows on the screen
            fun photos(root: View) = ExploreScreen.views(root).filter { it is ImageView && it.isShown && it.getGlobalVisibleRect(Rect()) }
                .mapNotNull { ((it as ImageView).drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } }.toSet()
            ExploreScreen.await("the photos above the drawer") { photos(explore.getBinding().carousel).takeIf { it == colours } }

            explore.mDetailDrawer.requestState(BottomSheetBehavior.STATE_EXPANDED)
            ExploreScreen.await("the expanded drawer") { explore.mDetailDrawer.currentState.takeIf { it == BottomSheetBehavior.STATE_EXPANDED } }
            explore.detailFragment!!.selectTab(ExploreSearchTab.Photos)
            val page = explore.detailFragment!!.requireView()
            val grid = ExploreScreen.await("the photos in the grid") {
                ExploreScreen.views(page).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recycler_view && photos(it) == colours }
            }
            val icon = page.findViewById<View>(R.id.add_photo_icon)
            val bounds = { view: View -> Rect().also(view::getGlobalVisibleRect) }
            assertTrue("the grid starts below the add icons", bounds(grid).top >= bounds(icon).bottom)
            assertFalse("the carousel shows over the expanded drawer", explore.getBinding().carouselContainer.getGlobalVisibleRect(Rect()))

            grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val viewer = ExploreScreen.await("the viewer") { ExploreScreen.windows().flatMap(ExploreScreen::views).filterIsInstance<ImageViewerDialog.Viewer<*>>().firstOrNull() }
            assertEquals(1, viewer.currentPosition)
            ExploreScreen.await("the tapped photo in the viewer") { photos(viewer).intersect(colours).takeIf { it == setOf(colours.last()) } }
            // the photos' loads off the main thread threw
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<IllegalArgumentException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }

    companion object {
        /** The diver's settings and [DETAIL] with a 64 x 48 photo of the first of [colours] and a 48 x 64 one of the second. */
        fun photos(colours: Set<Int>): String {
            val pngs = colours.mapIndexed { i, colour -> ByteArrayOutputStream().also { Bitmap.createBitmap(64 - 16 * i, 48 + 16 * i,
                Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }
                .map { Base64.encodeToString(it, Base64.NO_WRAP) }
            val settings = """, "userSettings": {"id": 4711, "userData": {}}"""
            return settings + DETAIL.replaceFirst(PNG, pngs[0]).replaceFirst(PNG, pngs[1])
        }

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
