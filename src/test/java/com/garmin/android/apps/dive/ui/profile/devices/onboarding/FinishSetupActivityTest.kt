package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.database2.DiveDatabaseAccess
import app.onboarding.OnboardingManager
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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

    @Test
    fun aStaleListFetchedAgainHoldsTheServersNewItems() {
        val server = StandIn.start("""{"onboardingItems": [
            {"userProfilePk": 4711, "onboardingItemTypeKey": "Wifi", "deviceId": 5, "status": "NOT_STARTED", "coreItem": true}]}""")
        val free = CountDownLatch(1)
        try {
            TestAccounts.signIn()
            // every thread of the shared pool busy, as on a loaded phone: what is sent there waits
            val threads = maxOf(2, Runtime.getRuntime().availableProcessors())
            val busy = CountDownLatch(threads)
            repeat(threads) { CoroutineScope(Dispatchers.Default).launch { busy.countDown(); free.await() } }
            assertTrue(busy.await(60, TimeUnit.SECONDS))
            val types = listOf(OnboardingItemType.Wifi)
            assertEquals(listOf(ItemStatus.NotStarted), runBlocking { OnboardingManager.getItems(5L, types) }.map { it.status })
            // the item is done on the server since, and the app's list is yesterday's
            server.store.items("onboardingItems").single().put("status", "COMPLETED")
            OnboardingManager.cachedItems[5L]!!.requestTime = DateTime.now().minusDays(1)
            assertEquals(listOf(ItemStatus.Completed), runBlocking { OnboardingManager.getItems(5L, types) }.map { it.status })
        } finally {
            free.countDown()
            StandIn.stop(server)
        }
    }
}
