/*
 * Holds one sync session per view model, set to the device's MAC address, and a state flow of
 * completion results exposed as LiveData.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.flow.MutableStateFlow
import app.dive.adapter.SyncHandler
import tasks.TaskScheduler

class DeviceSyncingViewModel(device: DeviceRecord) : ViewModel() {
    val syncSession = SyncHandler().apply { macAddress = device.macAddress }

    val stateFlow = MutableStateFlow<DeviceSyncHandler.SyncCompletionState?>(null)
    val stateLiveData = stateFlow.asLiveData()

    init {
        // The session's timeout task stays registered for the view model's lifetime. onCleared
        // cancels the timer first and then unregisters the task.
        TaskScheduler.pool.registry().register(syncSession.timeoutTask)
    }

    override fun onCleared() {
        syncSession.cancelTimer()
        TaskScheduler.pool.registry().unregister(syncSession.timeoutTask)
        super.onCleared()
    }
}
