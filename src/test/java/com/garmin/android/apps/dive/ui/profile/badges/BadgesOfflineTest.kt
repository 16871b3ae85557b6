package com.garmin.android.apps.dive.ui.profile.badges

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.util3.AuthenticationHelper
import app.util7.createBadgeDetailsIntent
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gc.dto.BadgeAssocType
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import java.util.Collections
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 19: the badge list and a badge's details whose fetches fail (a badge the app can't read, a badge the server
 * doesn't have) end their fetches without a crash; the list shows the error banner, an activity badge's details its
 * earned text.
 */
@RunWith(AppTestRunner::class)
class BadgesOfflineTest {
    private val appHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())

    private lateinit var server: AppServer

    @Before
    fun signIn() {
        server = StandIn.start("""{"badges":[{"badgeId":"seven","badgeCategoryId":9}]}""")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        TestAccounts.signIn()
    }

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(appHandler)
        StandIn.stop(server)
    }

    private fun banner(view: View): View? = when {
        view.tag is LoggedErrorException -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }

    private fun assertFetchesEnd(activity: Activity, jobs: () -> List<Job?>) {
        TestAccounts.await("the fetches to end") { jobs().all { it!!.isCompleted }.takeIf { it } }
        // Without the supervisor each failed call also fails its launch: an uncaught exception on the main thread.
        assertEquals("uncaught", emptyList<Throwable>(), uncaught.toList())
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun failedBadgeListFetchesShowTheErrorBanner() {
        val intent = Intent(AuthenticationHelper.appContext, BadgeListActivity::class.java)
        val list = Robolectric.buildActivity(BadgeListActivity::class.java, intent).create().start().resume().get()
        val model = ViewModelProvider(list)[BadgeListViewModel::class.java]
        assertFetchesEnd(list) { listOf(model.badgesJob, model.repeatableJob, model.dataJob) }
        // The failed fetch reaches the list's state, which ActionCollector kind 7 shows as a banner.
        TestAccounts.await("the error banner") { banner(list.window.decorView) }
    }

    @Test
    fun failedBadgeDetailsFetchesEndQuietly() {
        val intent = createBadgeDetailsIntent(AuthenticationHelper.appContext, DetailedBadgeDTO(badgeId = 7), null)
        val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, intent).create().start().resume().get()
        assertFetchesEnd(details) { listOf(details.viewModel.detailsJob) }
    }

    @Test
    fun unloadedDetailsOfAnActivityBadgeStillSayItWasEarned() {
        val badge = DetailedBadgeDTO(badgeId = 7, earnedByMe = true, badgeAssocTypeId = BadgeAssocType.Activities, badgeAssocDataName = "Night reef")
        ShadowChoreographer.setPaused(true) // shown, Compose's endless loading animations keep the looper busy
        val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, createBadgeDetailsIntent(AuthenticationHelper.appContext, badge, null)).setup().get()
        assertFetchesEnd(details) { listOf(details.viewModel.detailsJob) }
        // Before the mend an activity badge's earned text showed only inside the button of loaded details: here, none.
        DiveScreens.shows(details, details.getString(R.string.common_earned_on_LF_activity_ACTIVITY))
    }
}
