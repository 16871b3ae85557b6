package com.garmin.android.apps.dive.ui.explore.drawer.report

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.dive.sharing.FullScreenImageData
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 15: the report sheet of a site's photo, built with the arguments the photo viewer gives it, sends the report. */
@RunWith(AppTestRunner::class)
class ReportImageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aReportOnItsWayShowsNoError() {
        val server = StandIn.start("""{"photos": [{"imageUUID": "p1", "entityReferenceId": "s1"}]}""")
        try {
            TestAccounts.signIn()
            val context = AuthenticationHelper.appContext
            ActivityScenario.launch<ReportedReviewHelpActivity>(ReportedReviewHelpActivity.createIntent(context, true)).use { scenario ->
                scenario.onActivity {
                    // As MediaMenuListener builds it, shown inline as in ReportReviewCloseKeepsScreenTest.
                    val photo = FullScreenImageData(ImageMedia("p1", null, null, null, null, null, null, "s1"), null, null, null, null, false)
                    val sheet = ReportImageFragment().apply { arguments = Bundle().apply { putString("ReferrerKey", "site"); putSerializable("ImageKey", photo) } }
                    sheet.showsDialog = false
                    it.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet, "report").commitNow()
                }
                compose.onAllNodesWithText(context.getString(R.string.report_element_view_kt_string_101e))[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                synchronized(server.store) { // the servers have not answered yet
                    compose.onNodeWithText(context.getString(R.string.send)).performClick()
                    compose.waitForIdle()
                    compose.onAllNodesWithText(context.getString(R.string.generic_error_title)).assertCountEquals(0)
                }
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
