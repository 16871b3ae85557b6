package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Looper
import app.dive.util3.DeepCopyCache
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.util.data.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 10: the mini-dive list's map tab gets the loaded dive, so its map marks the dive's entry. */
@RunWith(AppTestRunner::class)
class MiniFenveTixListActivityTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    @Test
    fun mapTabMarksTheLoadedDive() {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        detail.location = DiveLocation(entryLoc = Location(12.1, -68.2))
        DeepCopyCache.put("MiniFenveTixListActivity_diveDetail", detail)
        val screen = Robolectric.buildActivity(MiniFenveTixListActivity::class.java).setup().get()
        TestAccounts.await("the dive's state") { screen.mViewModel.diveStateFlow.value?.result?.diveDetail }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("entry"), screen.mapFragment!!.buildMarkers().map { it.data })
    }
}
