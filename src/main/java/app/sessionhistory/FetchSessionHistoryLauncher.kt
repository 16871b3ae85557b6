/*
 * Loads the Tsb's session history from TsbApi, keeps only named .FIT entries that have a time,
 * sorts them with DiveSortComparator(14) and posts the result to sessionList. Any exception is
 * logged as a warning and posted as the response error instead.
 */
package app.sessionhistory

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.diagnostic.support.DiveSortComparator
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.SessionHistoryViewModel
internal suspend fun SessionHistoryViewModel.fetchSessionHistoryLauncher() {
    val sessions = sessionList

    // keeps only sessions that have a time and pass the ".FIT" name check
    fun filterD(list: List<TsbFile>): List<TsbFile> =
        list.filter { it.time != null && it.name != null && (it.name!!).contains(".FIT", ignoreCase = true) }

    kotlinx.coroutines.supervisorScope {
        try {
            // The name check ignores case, so names ending in ".fit" pass as well.
            val list = filterD(TsbApi.getSessionHistory(tsb).toMutableList())
                .sortedWith(DiveSortComparator(14))

            sessions.postValue(ServerResponse(list))

        } catch (e: Exception) {
            AppLogger.warn("SessionHistoryViewModel", "Failed to get session history: ${e.message}", null)
            sessions.postValue(ServerResponse<Any>(error = e))
        }
    }
}
