/*
 * Holds everything needed to flag a full-screen image: the reason, three texts, the view model and
 * the image data. It runs the flagging work as a suspending block.
 */
package app.explore.report

import app.dive.sharing.FullScreenImageData
import com.garmin.android.apps.dive.ui.explore.drawer.report.FlagImageCoroutine
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageViewModel

internal class ReportImageSubmitCoroutine(
    val reason: ReportContentReason,
    val reportText: String,
    val extraText: String,
    val contactInfo: String,
    val viewModel: ReportImageViewModel,
    val dataSource: FullScreenImageData,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // coroutineScope runs the FlagImageCoroutine block in a child scope and suspends until
        // that block and anything it launches have finished. A failure inside it is rethrown here
        // to the caller.
        kotlinx.coroutines.coroutineScope(block = FlagImageCoroutine(
                reason,
                reportText,
                extraText,
                contactInfo,
                viewModel,
                dataSource,
                null,
            ))
    }
}
