/*
 * Holds the context, detail, draft flag and auto-save flag so that run() can later pass them to
 * the view model's createDive from a coroutine.
 */
package app.fenvetix.edit

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel

internal class FenveTixSaveJob(
    private val viewModel: EditFenveTixViewModel,
    private val context: Context,
    private val detail: DiveDetail,
    private val isDraft: Boolean,
    private val isAutoSave: Boolean
) {
    suspend fun run() = viewModel.createDive(context, detail, isDraft, isAutoSave)
}
