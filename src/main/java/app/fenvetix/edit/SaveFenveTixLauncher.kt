/*
 * Runs the save inside coroutineScope, so run returns only after SaveFenveTixCoroutine2 has
 * finished. Save failures are caught and reported in that class.
 */
package app.fenvetix.edit

import kotlinx.coroutines.coroutineScope
import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel

class SaveFenveTixLauncher(
    private val block: suspend () -> DiveDetail,
    private val viewModel: EditFenveTixViewModel,
    private val detail: DiveDetail,
    private val context: Context,
) {
    suspend fun run() {
        coroutineScope {
            SaveFenveTixCoroutine2(block, viewModel, detail, context).run()
        }
    }
}
