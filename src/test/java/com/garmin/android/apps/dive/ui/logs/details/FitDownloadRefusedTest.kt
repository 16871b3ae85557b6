package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.uncaughtExceptions
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException

/** Job 10 (issue 81): a dive's FIT file that the server refuses shows the export's alert, and the refusal ends no thread. */
@RunWith(AppTestRunner::class)
class FitDownloadRefusedTest {

    @Test
    fun aRefusedFitDownloadShowsTheAlertAndEndsNoThread() {
        val server = StandIn.start(DiveScreens.twoDives.replaceFirst("{", """{"userSettings": {"id": 4711, "userData": {}}, """))
        try {
            DiveScreens.tap(DiveScreens.main().window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            DiveScreens.shows(details, "Turtles at the wall")
            details.exportDive() // the overflow menu's "export": the stand-in holds no FIT file of the dive, so it answers 404
            val message = details.getString(R.string.shared_permission_title)
            DiveScreens.await("the export's alert, its download ended") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && message in DiveScreens.texts(it.window!!.decorView) &&
                    details.exportDiveViewModel.viewModelScope.coroutineContext.job.children.none() }
            }
            // Before the mend the request's failure also failed the download's coroutine, past its catch
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<HttpException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }
}
