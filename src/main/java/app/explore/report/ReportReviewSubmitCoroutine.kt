/*
 * Holds the report text, flag reason, review id and view model, so that a review report can be
 * submitted later as a suspending block inside a coroutine scope.
 */
package app.explore.report

import com.garmin.android.apps.dive.type.FlagReason
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportReviewViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.report.SubmitReviewReportCoroutine

internal class ReportReviewSubmitCoroutine(
    val reportText: String?,
    val flagReason: FlagReason,
    val reviewId: Long,
    val viewModel: ReportReviewViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Each invocation builds a new SubmitReviewReportCoroutine from the four captured values
        // and runs it.
        SubmitReviewReportCoroutine(reportText, flagReason, reviewId, viewModel).run()
    }
}
