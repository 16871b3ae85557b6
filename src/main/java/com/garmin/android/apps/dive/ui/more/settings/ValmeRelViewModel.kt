/*
 * Holds the state for refreshing registered devices and the last sync time.
 * refreshPrimaryTrainingDevice and refreshValmeRel receive this view model and run on
 * Dispatchers.Default in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.garmin.android.apps.dive.ui.more.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valmerel.refreshValmeRel
import app.valmerel.refreshPrimaryTrainingDevice
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceDTO
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Minutes

class ValmeRelViewModel : ViewModel() {
    var fetchJob: Job? = null
    var isRefreshing = false

    val statusFlow = MutableStateFlow<ServerResponse<RegisteredDevicesDTO>?>(null)
    val priorityFlow = MutableStateFlow<Map<Long, UserDeviceDTO>?>(null)
    var lastSyncTime: DateTime? = null
    var pendingFlag = false
    var linkWarningShown = false
    val lock = ReentrantLock()

    fun startRefresh(requireCurrentTimestamp: Boolean) {
        // The lock and the active-job check allow one refresh at a time. A call made while a
        // refresh is running returns without resetting statusFlow.
        lock.withLock {
            val job = fetchJob
            if (job != null && job.isActive) {
                return
            }

            // statusFlow is set to an empty ServerResponse before the job starts.
            statusFlow.value = ServerResponse()
            fetchJob =
                viewModelScope.launch(Dispatchers.Default) {
                    refreshPrimaryTrainingDevice(this@ValmeRelViewModel, requireCurrentTimestamp)
                }
        }
    }

    fun fetchLastSyncTime() {
        // minutesBetween truncates to whole minutes: a sync time 59 seconds old gives 0 and the
        // fetch is skipped, while 60 seconds gives 1 and the fetch runs. This method only reads
        // lastSyncTime.
        if (lastSyncTime != null && Minutes.minutesBetween(lastSyncTime, DateTime()) < Minutes.ONE) {
            // been in the last minute, don't do.
            AppLogger.info2("ValmeRelViewModel", "Already fetched last sync time recently, skipping")
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            refreshValmeRel(this@ValmeRelViewModel)
        }
    }
}
