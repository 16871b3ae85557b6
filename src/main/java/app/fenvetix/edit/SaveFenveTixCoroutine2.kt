/*
 * Runs the save block and, if it succeeds, reports tag changes between the draft and the last
 * loaded detail, records and logs the saved detail, and sends it to the view model. Any Exception
 * from these steps is reported with the detail from before the edit and then shown as a save
 * error.
 */
package app.fenvetix.edit

import android.content.Context
import app.dive.util3.CrashReporter
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel

internal class SaveFenveTixCoroutine2(
    private val block: suspend () -> DiveDetail,
    private val viewModel: EditFenveTixViewModel,
    private val originalDetail: DiveDetail,
    private val context: Context,
) {
    suspend fun run() {
        try {
            val saved = block()
            // If the state holds something other than a ServerResponse, the cast throws, and the
            // catch below handles it like a failed save.
            CrashReporter.notifyTagChanges(
                viewModel.getDraftDetail(),
                (viewModel.diveDetailState.value as ServerResponse<*>?)?.data as DiveDetail?,
            )
            CrashReporter.recordUserInputs(saved)
            CrashReporter.logDiveSaved(saved)
            viewModel.updateDetailState(saved)
        } catch (e: Exception) {
            CrashReporter.reportSaveError(e, originalDetail)
            viewModel.showSaveError(e)
        }
    }
}
