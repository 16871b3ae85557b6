package com.garmin.android.apps.dive.ui.logs.details

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.test.core.app.ApplicationProvider
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 10: a stored dive's details screen lays out the dive's card, hands its photos to the full-screen viewer; a failed FIT export is reported. */
@RunWith(AppTestRunner::class)
class FenveTixDetailsMediaExportTest {

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    private fun openStoredDive(): FenveTixContainerActivity {
        System.setProperty("dive.server.host", "localhost:1")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false),
            id = 42L, connectActivityId = 4242L, media = Media(listOf(ImageMedia.fromUrl("https://localhost:1/reef.jpg")), emptyList()))
        FenveTixCache.saveDive(dive)
        TestAccounts.await("the stored dive") { OfflineFenveTixManager.getCachedDive(42L) }
        val intent = FenveTixContainerActivity.createDiveDetailIntent(ApplicationProvider.getApplicationContext(), dive, null)
        return Robolectric.buildActivity(FenveTixContainerActivity::class.java, intent).setup().get()
    }

    /** Lets a frame pass: the pager lays out its pages only in frames. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    @Test
    fun diveCardLaysOut() {
        val details = openStoredDive()
        TestAccounts.await("the dive's card") {
            frame(); details.findViewById<ViewGroup>(android.R.id.content).descendants.firstOrNull { it is DiveDetailCardView }
        }
    }

    @Test
    fun photosOfTheDiveReachTheFullScreenViewer() {
        val details = openStoredDive()
        val session = TestAccounts.await("the session tab") { frame(); (details.sessionTabLazy.value as FenveTixFragment).takeIf { it.isResumed } }
        TestAccounts.await("the viewer's media") { session.mediaController }
    }

    @Test
    fun failedExportShowsAnAlert() {
        val details = openStoredDive()
        details.exportDive() // the overflow menu's "export" (the closed port fails the download)
        TestAccounts.await("the export alert") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }
}
