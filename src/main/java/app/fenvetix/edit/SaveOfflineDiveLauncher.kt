/*
 * Runs SaveOfflineDiveCoroutine inside coroutineScope, so the caller suspends until the save has
 * finished and its errors have already been routed to the model.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import kotlinx.coroutines.coroutineScope

class SaveOfflineDiveLauncher(
    private val state: OfflineDiveState,
    private val model: EditFenveTixViewModel,
    private val detail: DiveDetail
) {
    suspend operator fun invoke() {
        coroutineScope {
            SaveOfflineDiveCoroutine(state, model, detail).invoke()
        }
    }
}
