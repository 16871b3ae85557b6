package com.garmin.android.apps.dive.ui.home

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.device2.OfflineDiveDetailRecord
import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import dive.records.TsbSonarFitRecord
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 7: "delete" on a home-feed card of an edited offline dive deletes it and its FIT record, and reports back (the overlay closes). */
@RunWith(AppTestRunner::class)
class FeedOfflineDiveDeleteTest {

    @Test
    fun deleteOnAnEditedOfflineDiveCardRemovesTheDive() {
        ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
        TestAccounts.signIn()
        val created = 1_700_000_000_000L
        fun dive(name: String) = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), name = name)
        val logged = dive("logged").apply { deviceInfo = DiveDeviceInfo(null, null, null, null, 42L, null, null, null, null, null, false) }
        runBlocking {
            OfflineFenveTixManager.insertRecord(
                OfflineDiveDetailRecord(created, dive("edited"), logged, created + 1, OfflineDiveState.CachedEdit, 0, false), null)
            FitFileSyncManager.fitFileDao.insert(TsbSonarFitRecord(created, created, 42L, TsbData(null, null)))
        }
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = TestAccounts.await("Main") {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString()) as HomeFragment
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.home_recycler)!!.adapter as NewsFeedAdapter

        // what the card's delete dialog runs for a CachedEdit dive (no server id, the offline id third)
        FenveTixUpdateHandler(adapter).invoke(null, DateTime(created), created, null, false)
        val response = TestAccounts.await("the delete to be reported") { home.newsFeedViewModel.errors.value }
        assertNull(response.error)
        assertNull(runBlocking { OfflineFenveTixManager.findRecordById(created) })
        assertNull(runBlocking { FitFileSyncManager.fitFileDao.getRecordByIds(created, 42L) })
    }
}
