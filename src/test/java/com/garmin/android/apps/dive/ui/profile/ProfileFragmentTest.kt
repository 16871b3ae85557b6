package com.garmin.android.apps.dive.ui.profile

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 16: the You tab shows the diver's profile from the server: the name, the dive number (the higher of the two
 * counts), the first ten photos with a "see more" cell; a photo opens the viewer, "see more" the photos screen, which
 * pages through all of them. Its badges card shows the badges that the diver has earned, and its loading then ends.
 */
@RunWith(AppTestRunner::class)
class ProfileFragmentTest {

    @Test
    fun youTabShowsTheDiversProfileAndPhotos() {
        val photos = (1..12).joinToString(",") { """{"imageUUID":"img-$it","versionedUrls":[{"key":"k$it","url":"https://localhost:1/$it.jpg"}]}""" }
        val server = StandIn.start("""{"profile":{"playerProfileId":4711,"profileName":"Ann Reef",
            "stats":{"currentMaxDiveNumber":42,"bottomTime":7200,"preGarminStats":{"diveNumber":17}},"medias":[$photos]}}""")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null))
                .create().start().resume().get()
            val profile = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
            TestAccounts.await("the profile header") { profile.binding.profileNameText.text.toString().takeIf { it == "Ann Reef" } }
            assertEquals("42", profile.binding.diveNumberText.text.toString())
            assertEquals(View.VISIBLE, profile.binding.photosSection.visibility)

            val row = profile.binding.photosPickerRow.mImagePickerRowImages
            layOut(row, 4000)
            assertEquals("ten photos and the see-more cell", 11, row.adapter?.itemCount)
            row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            TestAccounts.await("the viewer") { main.supportFragmentManager.fragments.firstOrNull { it is ImageViewerDialog<*> } }

            (row.findViewHolderForAdapterPosition(10)!!.itemView as ViewGroup).getChildAt(0).performClick() // its button
            val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ProfilePhotosActivity::class.java.name }
            val all = Robolectric.buildActivity(ProfilePhotosActivity::class.java, started).create().start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            TestAccounts.await("all twelve photos") {
                layOut(all.recyclerView, 1080) // a laid-out grid asks for its pages
                all.recyclerView.adapter?.itemCount?.takeIf { it == 12 }
            }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun youTabBadgesCardShowsTheEarnedBadge() {
        val server = StandIn.start("""{"badges":[
            {"badgeId":31,"badgeCategoryId":9,"badgeKey":"dive_reef","badgeName":"Reef Explorer","badgeEarnedDate":"2024-06-01T10:00:00.000","badgePoints":1},
            {"badgeId":32,"badgeCategoryId":9,"badgeKey":"dive_deep","badgeName":"Deep Diver","badgePoints":4}]}""")
        try {
            val main = DiveScreens.main(MainActivity.Tab.You)
            val profile = DiveScreens.await("the You tab") { main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment? }
            // Before the mend nothing fetched the earned badges for the card: it said that none were earned.
            val card = DiveScreens.await("the earned badge on the card") { descriptions(profile.binding.badgesComposeView).takeIf { "Reef Explorer" in it } }
            assertFalse("the badge not earned is on the card", "Deep Diver" in card)
            DiveScreens.await("the loading to end") { (!profile.binding.swipeRefreshLayout.isRefreshing).takeIf { it } }
        } finally {
            StandIn.stop(server)
        }
    }

    /** The content descriptions of the Compose nodes under [view] (a badge is described by its name). */
    private fun descriptions(view: View): List<String> {
        fun node(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::node)
        return (view as? RootForTest)?.let { node(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descriptions(g.getChildAt(it)) } }.orEmpty()
    }

    private fun layOut(view: View, width: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, 1600)
    }
}
