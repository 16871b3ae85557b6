package com.garmin.android.apps.dive.ui.explore.drawer.report

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 15: the report sheet of a site's review, built with the arguments the site screen gives it, closes itself on
 * cancel and on the OK of its result dialog when the report fails; the screen under it stays open.
 */
@RunWith(AppTestRunner::class)
class ReportReviewCloseKeepsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun withSheet(body: () -> Unit) {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        ActivityScenario.launch<ReportedReviewHelpActivity>(ReportedReviewHelpActivity.createIntent(context, false)).use { scenario ->
            scenario.onActivity {
                // As ExploreSearchDetailFragment.reportReview builds it; shown inline (a dialog window never idles
                // under the compose test rule).
                val sheet = ReportReviewFragment().apply { arguments = Bundle().apply { putLong("ReviewIdKey", 7L) } }
                sheet.showsDialog = false
                it.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet, "report").commitNow()
            }
            body()
            compose.waitForIdle()
            scenario.onActivity {
                assertFalse(it.isFinishing)
                assertNull(it.supportFragmentManager.findFragmentByTag("report"))
            }
        }
    }

    @Test
    fun cancelClosesOnlyTheSheet() = withSheet {
        // The sheet's header holds two buttons without text, help then close.
        compose.onAllNodes(
            hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText)
        ).onLast().performClick()
    }

    @Test
    fun okOfAFailedReportClosesOnlyTheSheet() {
        val server = StandIn.start("{}") // the servers know no review 7: the report fails
        try {
            withSheet {
                val context = AuthenticationHelper.appContext
                compose.onAllNodesWithText(context.getString(R.string.report_element_view_kt_string_101e))[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                compose.onNodeWithText(context.getString(R.string.send)).performClick()
                val title = context.getString(R.string.report_review_failure)
                compose.waitUntil(10_000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
            }
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun aReportOnItsWayShowsNoError() {
        val server = StandIn.start("{}")
        try {
            withSheet {
                val context = AuthenticationHelper.appContext
                compose.onAllNodesWithText(context.getString(R.string.report_element_view_kt_string_101e))[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                synchronized(server.store) { // the servers have not answered yet
                    compose.onNodeWithText(context.getString(R.string.send)).performClick()
                    compose.waitForIdle()
                    compose.onAllNodesWithText(context.getString(R.string.generic_error_title)).assertCountEquals(0)
                }
                val title = context.getString(R.string.report_review_failure)
                compose.waitUntil(10_000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText(context.getString(android.R.string.ok)).performClick()
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
