package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.uncaughtExceptions
import app.database.queries.FenveTixNotifier
import appserver.AppServer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.After
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import retrofit2.HttpException

/**
 * Job 10: a mini dive opened from the interval grid shows that dive (its notes), taken from the dive's details at its position;
 * the server's refusal of its records (issue 81) leaves it shown and ends no thread.
 */
@RunWith(AppTestRunner::class)
class MiniApneaDiveShownTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
        FenveTixNotifier.gearListener.releaseObserver(42L)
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
        // The dive's details screen, whose interval grid opens this one, holds the dive in the details cache, so the load asks
        // the server for the mini dive's records; the server knows no dive 42 and answers 404.
        FenveTixNotifier.gearListener.acquire(42L, detail)
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(1, detail, null)
        val screen = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get()
        TestAccounts.await("the edit-notes button") { screen.mBinding.editNotesButton.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, screen.mBinding.addNotesButton.visibility)
        assertEquals(2L, screen.diveState.value?.apneaDiveId)
        val holder = screen.diveDataViewModel.detailRepository
        TestAccounts.await("the load's end") { (holder.fifth as Job?)?.takeIf { it.isCompleted } }
        assertEquals(404, (holder.detailHolder.value?.error as? HttpException)?.code())
        assertEquals(emptyList<String>(), uncaughtExceptions().map { it.toString() })
    }
}
