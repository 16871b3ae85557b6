package com.garmin.android.apps.dive.ui.profile.badges

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.util3.AuthenticationHelper
import app.util7.createBadgeDetailsIntent
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.util.Collections

/** Job 19: the badge list and a badge's details, opened without a reachable server, end their fetches without a crash. */
@RunWith(AppTestRunner::class)
class BadgesOfflineTest {
    private val appHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun offline() {
        System.setProperty("dive.server.host", "localhost:1")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        TestAccounts.signIn()
    }

    @After
    fun online() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler)
        System.clearProperty("dive.server.host")
    }

    private fun assertFetchesEnd(activity: Activity, jobs: () -> List<Job?>) {
        TestAccounts.await("the fetches to end") { jobs().all { it!!.isCompleted }.takeIf { it } }
        // Without the supervisor each failed call also fails its launch: an uncaught exception on the main thread.
        assertEquals("uncaught", emptyList<Throwable>(), uncaught.toList())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun badgeListFetchesFailQuietly() {
        val intent = Intent(AuthenticationHelper.appContext, BadgeListActivity::class.java)
        val list = Robolectric.buildActivity(BadgeListActivity::class.java, intent).create().start().resume().get()
        val model = ViewModelProvider(list)[BadgeListViewModel::class.java]
        assertFetchesEnd(list) { listOf(model.badgesJob, model.repeatableJob, model.dataJob) }
    }

    @Test
    fun badgeDetailsFetchesFailQuietly() {
        val intent = createBadgeDetailsIntent(AuthenticationHelper.appContext, DetailedBadgeDTO(badgeId = 7), null)
        val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, intent).create().start().resume().get()
        assertFetchesEnd(details) { listOf(details.viewModel.detailsJob) }
    }
}
