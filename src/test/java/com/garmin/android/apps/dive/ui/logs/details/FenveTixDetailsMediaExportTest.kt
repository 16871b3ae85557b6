package com.garmin.android.apps.dive.ui.logs.details

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.test.core.app.ApplicationProvider
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import appserver.AppServer
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 10: a stored dive's details screen lays out the dive's card, hands its photos to the full-screen viewer, exports the FIT file that the server holds, and reports a failed export. */
@RunWith(AppTestRunner::class)
class FenveTixDetailsMediaExportTest {

    private var server: AppServer? = null

    @After
    fun stopServer() {
        server?.let(StandIn::stop)
    }

    /** The FIT file of connect activity 4242 as the download service serves it: a zip holding the one .fit file. */
    private val fit = "FIT-4242".toByteArray()

    private fun openStoredDive(connectActivityId: Long = 4242L): FenveTixContainerActivity {
        val zip = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("4242.fit")); it.write(fit) } }
        server = StandIn.start("""{"fitFiles": {"4242": "${Base64.getEncoder().encodeToString(zip.toByteArray())}"}}""")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false),
            id = connectActivityId - 4200, connectActivityId = connectActivityId, media = Media(listOf(ImageMedia.fromUrl("https://localhost:1/reef.jpg")), emptyList()))
        FenveTixCache.saveDive(dive)
        TestAccounts.await("the stored dive") { OfflineFenveTixManager.getCachedDive(connectActivityId - 4200) }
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
    fun exportGivesTheFitFileOfTheServer() {
        val details = openStoredDive()
        details.exportDive() // the overflow menu's "export"
        val file = TestAccounts.await("the exported file") { details.exportDiveViewModel.exportState.value?.result }
        assertArrayEquals(fit, file.readBytes())
    }

    @Test
    fun failedExportShowsAnAlert() {
        val details = openStoredDive(4243L)
        details.exportDive() // the overflow menu's "export": the server holds no FIT file of that activity
        TestAccounts.await("the export alert") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }
}
