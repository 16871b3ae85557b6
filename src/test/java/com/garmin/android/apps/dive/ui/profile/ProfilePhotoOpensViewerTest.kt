package com.garmin.android.apps.dive.ui.profile

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dive.helpers.AsImage
import app.dive.helpers.Content
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphImageFragments3
import app.dive.helpers.GraphMediaFragments
import app.dive.helpers.MediaPage
import app.dive.helpers.PlayerProfileFragment
import app.dive.helpers.VersionedUrl
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 16: a tap on a photo in the You tab's photo row opens the full-screen viewer on a fresh start. */
@RunWith(AppTestRunner::class)
class ProfilePhotoOpensViewerTest {

    @Test
    fun tappingAProfilePhotoOpensTheViewer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment

        // One photo, as the PlayerProfile query answers it (its address a closed port).
        val image = GraphImage(
            "Image", "img-1", null, null, null, null, null, null, null,
            listOf(VersionedUrl("VersionedUrl", "k", "http://localhost:1/img-1.jpg", null, null))
        )
        val medias = MediaPage("MediaPage", 1L, listOf(Content("Content", GraphMediaFragments(AsImage("Image", GraphImageFragments3(image))))))
        profile.profileViewModel.profileState.value = PlayerProfileFragment(
            "PlayerProfile", 0, null, medias, SsoUtil.getAccountId(), null, null, null,
            "Test Diver", false, null, null, null, null
        )

        val row = profile.binding.photosPickerRow.mImagePickerRowImages
        val photo = TestAccounts.await("the photo in the row") {
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            row.layout(0, 0, 1080, 400)
            row.findViewHolderForAdapterPosition(0)?.itemView
        }
        photo.performClick()

        TestAccounts.await("the viewer") { main.supportFragmentManager.fragments.firstOrNull { it is ImageViewerDialog<*> } }
    }
}
