/*
 * Builds a DiveDetailLoader for the given id and id type and runs its load inside coroutineScope,
 * so launch returns only after loading ends.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.util3.DiveApiUtil
import kotlinx.coroutines.coroutineScope

class DiveDetailLoadLauncher(
    private val diveId: Long,
    private val idType: DiveApiUtil.IdType,
    private val viewModel: EditFenveTixViewModel,
) {
    suspend fun launch() {
        val loader = DiveDetailLoader(diveId, idType, viewModel)
        coroutineScope {
            loader.load()
        }
    }
}
