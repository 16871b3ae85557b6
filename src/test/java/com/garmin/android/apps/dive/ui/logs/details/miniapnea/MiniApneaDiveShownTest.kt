package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 10: a mini dive opened from the interval grid shows that dive (its notes), taken from the dive's details at its position. */
@RunWith(AppTestRunner::class)
class MiniApneaDiveShownTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    private fun miniDive(id: Long, notes: String?) = ApneaDive(
        id, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, notes, null, null, null
    )

    @Test
    fun showsTheChosenDivesNotes() {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        detail.apnea = ApneaDives(listOf(miniDive(1L, null), miniDive(2L, "Calm water")))
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(1, detail, null)
        val screen = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get()
        TestAccounts.await("the edit-notes button") { screen.mBinding.editNotesButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, screen.mBinding.addNotesButton.visibility)
        assertEquals(2L, screen.diveState.value?.apneaDiveId)
    }
}
