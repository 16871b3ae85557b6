package com.garmin.android.apps.dive.ui.home

import android.app.Application
import android.os.Looper
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.room.SwitchingFunctionAdapter
import androidx.test.core.app.ApplicationProvider
import app.device2.OfflineDiveDetailRecord
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 7: Home shows a stored offline dive's card; "revert" on it drops the offline edit. Job 23: a dive logged offline
 * is uploaded once the phone comes online, and a failed upload of an offline edit is counted against it.
 */
@RunWith(AppTestRunner::class)
class FeedOfflineDiveRevertTest {

    @Test
    fun revertOnAFeedCardDropsTheOfflineEdit() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val created = 1_700_000_000_000L
        fun dive(name: String) = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), name = name)
        runBlocking {
            OfflineFenveTixManager.insertRecord(
                OfflineDiveDetailRecord(created, dive("edited"), dive("logged"), created + 1, OfflineDiveState.ManualCreation, 0, false), null)
        }
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = TestAccounts.await("Main") {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString()) as HomeFragment
        val recycler = home.requireView().findViewById<RecyclerView>(R.id.home_recycler)!!
        val adapter = recycler.adapter as NewsFeedAdapter
        // Before the mend the card's bind looked up its overflow button under an id that the card lacks, and crashed.
        TestAccounts.await("the dive's card") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); recycler.descendants.firstOrNull { it is DiveDetailCardView && it.isShown }
        }

        SwitchingFunctionAdapter(adapter, 12).invoke(created) // what the card's revert action runs
        TestAccounts.await("the edit to be dropped") {
            runBlocking { OfflineFenveTixManager.findRecordById(created) }?.takeIf { it.editedDetail == null }
        }
    }

    @Test
    fun anOfflineDiveIsUploadedWhenThePhoneComesOnline() {
        TestAccounts.signIn()
        val created = 1_700_000_100_000L
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), name = "Night reef")
        runBlocking { OfflineFenveTixManager.insertRecord(OfflineDiveDetailRecord(OfflineDiveState.ManualCreation, dive, created), null) }
        TestAccounts.await("the stored dive") { OfflineFenveTixManager.offlineDives.value.firstOrNull { it.createdTimestamp == created } }
        // device sync on and the upload consent given; the phone goes online, which starts the upload of the waiting dives
        val server = StandIn.start("""{"deviceSync": true, "consents": [{"consentTypeId": "DI_CONNECT_UPLOAD", "userOption": "opt-in",
            "sourceType": "CUSTOMER"}]}""")
        try {
            TestAccounts.await("the upload") { (runBlocking { OfflineFenveTixManager.findRecordById(created) } == null).takeIf { it } }
            assertNotNull(synchronized(server.store) { server.store.find("dives", "name", "Night reef") })
        } finally {
            NetworkMonitor.internetAvailable.value = false
            StandIn.stop(server)
        }
    }

    @Test
    fun aFailedUploadOfAnOfflineEditIsCountedOnTheDive() {
        TestAccounts.signIn()
        val created = 1_700_000_200_000L
        fun dive(name: String) = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), name = name)
        val logged = dive("Wall").apply { deviceInfo = DiveDeviceInfo(null, null, null, null, 42L, null, null, null, null, null, false) }
        runBlocking {
            OfflineFenveTixManager.insertRecord(
                OfflineDiveDetailRecord(created, dive("Wall at dawn"), logged, created + 1, OfflineDiveState.CachedEdit, 0, false), null)
        }
        // the edit's FIT file waits with it; the stand-in takes no FIT uploads, so that part of the upload fails
        OfflineFenveTixManager.fitFileFor(created).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        TestAccounts.await("the stored edit") { OfflineFenveTixManager.offlineDives.value.firstOrNull { it.createdTimestamp == created } }
        val server = StandIn.start("""{"deviceSync": true, "consents": [{"consentTypeId": "DI_CONNECT_UPLOAD", "userOption": "opt-in",
            "sourceType": "CUSTOMER"}]}""")
        try {
            // the failed FIT upload is recorded against the edit by the upload itself
            TestAccounts.await("the failed upload to be counted") {
                runBlocking { OfflineFenveTixManager.findRecordById(created) }?.takeIf { it.uploadFailCount > 0 }
            }
        } finally {
            NetworkMonitor.internetAvailable.value = false
            StandIn.stop(server)
        }
    }
}
