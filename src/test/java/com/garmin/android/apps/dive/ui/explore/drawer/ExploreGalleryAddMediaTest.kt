package com.garmin.android.apps.dive.ui.explore.drawer

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.video.AddVideoLinksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.time.Duration

/** Job 15: the diver adds a photo and a video link to a site from its gallery; both show in the gallery. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreGalleryAddMediaTest {

    @Test
    fun aPhotoAndAVideoLinkAreAdded() {
        // TikTok knows the video (its title and thumbnail); it is on no site yet.
        val video = """, "videos": [{"mediaId": 501, "url": "https://www.tiktok.com/@ann/video/7301234567890", "title": "Manta ballet",
            "thumbnailUrl": "https://p16.tiktokcdn.example/manta.jpg"}]"""
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL + video))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Strong current")
            val detail = explore.detailFragment!!
            detail.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Photos)
            val activity = explore.requireActivity()
            fun shown(id: Int) = ExploreScreen.await("the gallery's button") { ExploreScreen.views(detail.requireView()).firstOrNull { it.id == id && it.isShown } }
            fun gallery(count: Int) = ExploreScreen.await("$count items in the gallery") {
                ExploreScreen.views(detail.requireView()).filterIsInstance<RecyclerView>().firstOrNull { it.isShown && it.adapter?.itemCount == count }
            }
            gallery(2)

            tap(shown(R.id.add_photo_icon))
            val picker = shadowOf(activity).nextStartedActivityForResult
            val photo = File.createTempFile("reef", ".png").apply { writeBytes(Base64.decode(ExploreSiteDetailShownTest.PNG, 0)) }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("PickedImagesKey",
                arrayListOf(MultiImagePickerActivity.PickedImage(null, Uri.fromFile(photo)))))
            ExploreScreen.await("the photo on the site") { server.store.list("photos").takeIf { it.length() == 3 } }
            gallery(3)

            tap(shown(R.id.add_video_icon))
            val links = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AddVideoLinksActivity::class.java.name, links.intent.component?.className)
            val editor = Robolectric.buildActivity(AddVideoLinksActivity::class.java, links.intent).setup().get()
            ExploreScreen.await("the link row") {
                ExploreScreen.views(editor.window.decorView).firstOrNull { it.isShown && it.isClickable && "Paste a link to a video." in ExploreScreen.texts(it) }
            }.performClick()
            val field = ExploreScreen.await("the link field") { ExploreScreen.views(editor.window.decorView).firstOrNull { it is EditText && it.isShown } as EditText? }
            field.setText("https://www.tiktok.com/@ann/video/7301234567890")
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            ExploreScreen.await("the video's title") { ExploreScreen.texts(editor.window.decorView).takeIf { "Manta ballet" in it } }
            editor.onOptionsItemSelected(RoboMenuItem(AddVideoLinksActivity.saveMenuId))
            shadowOf(activity).receiveResult(links.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)

            gallery(4)
            assertEquals("Manta ballet", server.store.items("videos").single { it.optString("entityReferenceId") == "s1" }.getString("title"))
        } finally {
            StandIn.stop(server)
        }
    }

    /** A finger taps the middle of [view] in the gallery's layout: a view of no size, or one that another lies over, does not get the tap. */
    private fun tap(view: View) {
        val bounds = Rect(view.left, view.top, view.right, view.bottom)
        assertFalse("${view.resources.getResourceEntryName(view.id)} has no size: $bounds", bounds.isEmpty)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            (view.parent as View).dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, bounds.exactCenterX(), bounds.exactCenterY(), 0))
        }
        // a frame passes, as on a phone: a pending layout holds the click back until it is drawn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
