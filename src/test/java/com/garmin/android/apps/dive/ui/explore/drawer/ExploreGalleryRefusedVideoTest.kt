package com.garmin.android.apps.dive.ui.explore.drawer

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.video.AddVideoLinksActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Job 15: the diver adds a video link that is on the site already; the server refuses it and the gallery says why. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreGalleryRefusedVideoTest {

    @Test
    fun aVideoLinkAlreadyOnTheSiteIsRefused() {
        val link = "https://www.tiktok.com/@ann/video/7301234567890"
        val video = """, "videos": [{"mediaId": 501, "url": "$link", "title": "Manta ballet", "thumbnailUrl": "https://p16.tiktokcdn.example/manta.jpg",
            "entityReferenceId": "s1", "owner": {"profileName": "Ann", "playerProfileId": 7}}]"""
        val server = StandIn.start(ExploreScreen.data(ExploreSiteDetailShownTest.DETAIL + video))
        try {
            val explore = ExploreScreen.open()
            ExploreScreen.openSite(explore, "Blue Reef", "Strong current")
            val detail = explore.detailFragment!!
            detail.selectTab(ExploreSearchDetailFragment.ExploreSearchTab.Photos)
            val activity = explore.requireActivity()
            ExploreScreen.await("the gallery's video button") { ExploreScreen.views(detail.requireView()).firstOrNull { it.id == R.id.add_video_icon && it.isShown } }
                .performClick()
            val links = shadowOf(activity).nextStartedActivityForResult
            val editor = Robolectric.buildActivity(AddVideoLinksActivity::class.java, links.intent).setup().get()
            ExploreScreen.await("the link row") {
                ExploreScreen.views(editor.window.decorView).firstOrNull { it.isShown && it.isClickable && "Paste a link to a video." in ExploreScreen.texts(it) }
            }.performClick()
            val field = ExploreScreen.await("the link field") { ExploreScreen.views(editor.window.decorView).firstOrNull { it is EditText && it.isShown } as EditText? }
            field.setText(link)
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
            ExploreScreen.await("the video's title") { ExploreScreen.texts(editor.window.decorView).takeIf { "Manta ballet" in it } }
            editor.onOptionsItemSelected(RoboMenuItem(AddVideoLinksActivity.saveMenuId))
            shadowOf(activity).receiveResult(links.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)

            val dialog = ExploreScreen.await("the refusal") { (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing } }
            assertEquals("Video not uploaded" to "This video has already been uploaded.", dialog.titleText to dialog.messageText)
            assertEquals(1, server.store.items("videos").size)
        } finally {
            StandIn.stop(server)
        }
    }
}
