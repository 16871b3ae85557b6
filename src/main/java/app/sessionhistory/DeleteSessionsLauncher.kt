/*
 * Deletes sessions through TsbApi and then posts an empty status followed by the updated list to
 * the view model's live data. On any exception it logs the failure and posts the error as the
 * status, leaving sessionList untouched.
 */
package app.sessionhistory

import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.SessionHistoryViewModel
import app.util8.ComposeHelpers

internal suspend fun SessionHistoryViewModel.deleteSessionsLauncher(
    selection: ArrayList<TsbFile>?,
    indices: List<Int>?
) = kotlinx.coroutines.supervisorScope {
    try {
        // A null selection means delete everything, so the cached list is replaced by an empty one
        // instead of being trimmed.
        val sessions = if (selection == null) {
            TsbApi.deleteAllFitFiles(tsb)
            mutableListOf<TsbFile>()

        } else {
            TsbApi.deleteFitFiles(tsb, selection)
            // Copies the current cached result; if nothing is cached, list stays null, every
            // removal is skipped and null is posted.
            val list = (sessionList.value?.result as List<*>?)?.toMutableList()
            // drop the deleted rows from the cached list by index, highest first so each
            // removal leaves the lower indices in place
            indices
                ?.sortedWith(reverseOrder())
                ?.forEach { idx ->
                    list?.removeAt(idx)
                }
            list
        }
        sessionStatus.postValue(ServerResponse<Any>())
        sessionList.postValue(ServerResponse(sessions))

    } catch (e: Exception) {
        ComposeHelpers.logError("Failed to delete session history: ", e.message, "SessionHistoryViewModel", null)
        sessionStatus.postValue(ServerResponse<Any>(error = e))
    }
}
