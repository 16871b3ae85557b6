package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.norvefen.models.ItemStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 8: Finish Setup of a paired device lists the server's items of that device; the Connect app being installed
 * completes its item on the server, and once every item is done the all-set screen names the device.
 */
@RunWith(AppTestRunner::class)
class FinishSetupActivityTest {

    @Test
    fun listShowsTheDeviceItemsAndAnInstalledAppCompletesItsItem() {
        val server = StandIn.start("""{"onboardingItems": [
            {"userProfilePk": 4711, "onboardingItemTypeKey": "GCM", "deviceId": 3, "status": "NOT_STARTED", "coreItem": true},
            {"userProfilePk": 4711, "onboardingItemTypeKey": "CiqApps", "deviceId": 3, "status": "COMPLETED", "coreItem": false},
            {"userProfilePk": 4711, "onboardingItemTypeKey": "CiqApps", "deviceId": 9, "status": "NOT_STARTED", "coreItem": false}]}""")
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val device = DeviceRecord(unitID = 3L, macAddress = "AA:BB:CC:DD:EE:FF", displayName = "Reef Watch")
            val dao = DiveDatabaseAccess.getInstance().getReadinessDao()
            runBlocking { performSuspending(dao.database, false, true) { dao.converter.insert(it, device) } } // paired
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.garmin.android.apps.connectmobile" })

            // as the device screen's "finish setup" row starts it
            val intent = Intent(app, FinishSetupActivity::class.java).putExtra("DeviceRecordKey", device)
            val screen = Robolectric.buildActivity(FinishSetupActivity::class.java, intent).setup().get()
            assertEquals(screen.getString(R.string.setup_finish_header, "Reef Watch"), screen.findViewById<TextView>(R.id.finish_setup_title).text.toString())
            val gcm = TestAccounts.await("the Connect item to be completed") {
                server.store.items("onboardingItems").firstOrNull { it.optString("onboardingItemTypeKey") == "GCM" && it.optString("status") == "COMPLETED" }
            }
            assertEquals(3L, gcm.getLong("deviceId"))
            val done = TestAccounts.await("the all-set screen") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                (screen.supportFragmentManager.findFragmentByTag("OnboardingFinishedFragment") as OnboardingFinishedFragment?)?.view
            }
            // the device's two items and the app's own setup, all done
            assertEquals(listOf(ItemStatus.Completed, ItemStatus.Completed, ItemStatus.Completed), screen.items!!.map { it.status })
            assertEquals("3/3", screen.findViewById<TextView>(R.id.finish_setup_complete_text).text.toString())
            assertEquals(screen.getString(R.string.setup_finished_title, "Reef Watch"), done.findViewById<TextView>(R.id.finish_setup_text).text.toString())
        } finally {
            StandIn.stop(server)
        }
    }
}
