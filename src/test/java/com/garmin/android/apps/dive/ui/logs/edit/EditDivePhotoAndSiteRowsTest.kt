package com.garmin.android.apps.dive.ui.logs.edit

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditActionInvoker
import app.fenvetix.edit.EditDiveHeaderItem
import app.fenvetix.edit.EditFenveTixIntents
import app.gear.edit.PhotosViewHolder
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 11: on the dive editor, tapping the photos row opens the photo picker and the tagged dive site row opens the site
 * sheet; on a dive's details, a site chosen on that sheet is saved with the dive and the sheet closes.
 */
@RunWith(AppTestRunner::class)
class EditDivePhotoAndSiteRowsTest {

    private fun openEditor(): EditFenveTixActivity {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val intent = EditFenveTixIntents.newFenveTixIntent(ApplicationProvider.getApplicationContext())
        return Robolectric.buildActivity(EditFenveTixActivity::class.java, intent).setup().get()
    }

    @Test
    fun photosRowOpensThePhotoPicker() {
        // Online (photos are added only then), as with the app-server stand-in.
        val server = StandIn.start("{}")
        try {
            tapPhotosRow()
        } finally {
            StandIn.stop(server)
        }
    }

    private fun tapPhotosRow(editor: EditFenveTixActivity = openEditor()): Intent {
        val list = editor.findViewById<RecyclerView>(R.id.edit_fenve_tix_recycler_view)!!
        val adapter = editor.mListAdapter
        list.scrollToPosition((0 until adapter.itemCount).first { adapter.getItem(it) is EditDiveHeaderItem })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a few frames lay out the rows
        val photos = TestAccounts.await("the photos row") {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<PhotosViewHolder>().firstOrNull()
        }
        // The diver lifts a finger on the row's picture strip.
        val strip = photos.row.findViewById<RecyclerView>(R.id.recyclerView)!!
        val now = SystemClock.uptimeMillis()
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The start passes the account-deletion check first, off the main thread.
        val started = TestAccounts.await("the photo picker") { shadowOf(editor).nextStartedActivity }
        assertEquals(MultiImagePickerActivity::class.java.name, started.component?.className)
        return started
    }

    @Test
    fun photoPickerOfADiveStartsWithItsStoredPhotos() {
        val png = """{"contentType": "image/png", "data": "${ExploreSiteDetailShownTest.PNG}"}"""
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "media": {"p1": $png, "p2": $png}, "dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5,
            DiveScreens.AIR, "Turtles", """, "media": {"images": [{"imageUUID": "p1"}, {"imageUUID": "p2"}]}""")}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles")
            details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
            val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
            DiveScreens.await("the dive's photos") { editor.getViewModel().getCurrentDetail()?.media?.images?.takeIf { it.size == 2 } }
            generateSequence { shadowOf(editor).nextStartedActivity }.count() // what the earlier screens started
            val started = tapPhotosRow(editor)
            // Before the mend the picker was handed none of the dive's stored photos: []
            assertEquals(listOf("p1", "p2"), started.getParcelableArrayListExtra<MultiImagePickerActivity.PickedImage>("ExistingImagesKey")?.map { it.existingImage?.imageUUID })
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun taggedSiteRowOpensTheSiteSheet() {
        val editor = openEditor()
        // The "tag a dive site" row's click, as TaggedPelsaLinLambda remembers it for a dive without a site.
        EditActionInvoker(editor.mListAdapter, 3).invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("the site sheet is shown", editor.supportFragmentManager.fragments.any { it is SelectAPelsaLinFragment })
    }

    @Test
    fun changedSiteIsSavedAndTheSheetCloses() {
        val server = StandIn.start("""{"dives": [${DiveScreens.dive(104, "Salt Pier", "2024-05-05T09:00:00Z", 14.0, DiveScreens.AIR, "Frogfish",
            ""","connectActivityId": 9004, "pelsaLinSummary": {"poiUUID": "pier"}, "location": {"entryLoc": {"latitude": 12.08, "longitude": -68.28}}""")}],
            "sites": [{"uuid": "pier", "name": "Salt Pier", "countryCode": "BQ", "location": {"latitude": 12.08, "longitude": -68.28}},
                {"uuid": "klein", "name": "Klein Bonaire", "countryCode": "BQ", "location": {"latitude": 12.16, "longitude": -68.31}}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "4: Salt Pier")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            val session = DiveScreens.await("the session tab") { details.supportFragmentManager.fragments.filterIsInstance<FenveTixFragment>().firstOrNull()?.takeIf { it.diveDetail != null } }
            session.handleSiteMenuAction(TaggedSiteDropdownMenuItem.Edit) // the site row's menu: Edit
            val sheet = DiveScreens.await("the site sheet") { details.supportFragmentManager.fragments.filterIsInstance<SelectAPelsaLinFragment>().firstOrNull() }
            val sites = DiveScreens.await("the sheet's list") { runCatching { sheet.recyclerView }.getOrNull() } // the sites around the dive
            DiveScreens.tap(sites, "Klein Bonaire")
            DiveScreens.await("the saved site") { server.store.find("dives", "id", 104)!!.getJSONObject("pelsaLinSummary").optString("poiUUID").takeIf { it == "klein" } }
            // Before the mend the patch's result was never collected: the sheet stayed open.
            DiveScreens.await("the sheet closed") { sheet.isAdded.takeIf { !it } }
        } finally {
            StandIn.stop(server)
        }
    }
}
