/*
 * Holds the update state of one device as three state flows, each also exposed as LiveData. init
 * registers a receiver with DeviceSyncManager and seeds progress from any sync already running. If
 * the device carries XML bytes, init also launches a changelog coroutine. Polling runs in
 * updateJob, and every method that changes progress cancels it first. handleUpdateResult either
 * resumes polling or turns a final result into progress and error values.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.device.update.ChangelogLauncherCoroutine
import app.device.update.PollingTimeoutCoroutine
import app.device.update.SingletonPair
import app.device.update.SyncingState
import app.device.update.UpdateState
import app.device.update.UpdatingSoftwareState
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import app.devicesync2.DeviceSyncManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.dive.lambdas.AppBroadcastReceiver
import app.filetransfer3.OperationResult
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

class BleUpdateViewModel(val device: DeviceRecord, data: UpdateData?) : ViewModel() {
    /**
     * Only startMonitoring assigns it, after cancelling the previous job, so at most one poll
     * launched here is active.
     */
    var updateJob: Job? = null

    /**
     * Registered in init and unregistered on SUCCESS and in onCleared.
     */
    private val updateListener = AppBroadcastReceiver(this, 6)

    val updateDataFlow: MutableStateFlow<UpdateData?> = MutableStateFlow(data)
    val progressFlow: MutableStateFlow<UpdateState> = MutableStateFlow(SingletonPair.UNKNOWN)
    val errorFlow: MutableStateFlow<ServerResponse<Unit>?> = MutableStateFlow(null)

    /**
     * asLiveData collects each flow only while the LiveData has active observers.
     */
    val updateDataLive = updateDataFlow.asLiveData()
    val progressLive = progressFlow.asLiveData()
    val errorLive = errorFlow.asLiveData()

    init {
        DeviceSyncManager.registerReceiver3(updateListener)
        // Only runs when a sync state exists; for example, percent 35 with isSyncing true gives
        // UpdatingSoftwareState(35.0), and with false gives SyncingState(35.0).
        DeviceSyncManager.getSyncState(device.macAddress)?.let { batchProgress ->
            setProgress(DeviceSyncManager.isSyncing(device.macAddress), batchProgress.percent)
        }

        device.garminXml?.let {
            // The bytes are decoded as UTF-8.
            val xmlStr = String(it)
            viewModelScope.launch { ChangelogLauncherCoroutine(xmlStr, this@BleUpdateViewModel).run() }
        }
    }

    fun handleUpdateResult(finished: Boolean, result: OperationResult?) {
        // Every result first stops the running poll; only the not-finished and INTERRUPTED paths
        // start a new one.
        updateJob?.cancel()

        if (!finished) {
            // Keep polling while the update is not finished.
            startMonitoring()
            return
        }

        AppLogger.debug2(TAG, "Software update stopped with result $result")

        when (result) {
            // Null, cancelled or not yet final results leave progress and error unchanged, and
            // polling stays stopped.
            null, OperationResult.CANCELLED, OperationResult.STARTED, OperationResult.PROGRESS -> {
            }
            OperationResult.REJECTED,
            OperationResult.NO_ITEMS,
            OperationResult.FAILURE,
            -> {
                // Returning to UNKNOWN lets the activity's startUpdate start another attempt.
                progressFlow.value = SingletonPair.UNKNOWN
                errorFlow.value = ServerResponse<Unit>(error = Exception("Update failed. $result"))
            }
            // An interrupted operation resumes polling instead of reporting an error.
            OperationResult.INTERRUPTED -> startMonitoring()
            OperationResult.SUCCESS -> {
                progressFlow.value = SingletonPair.SUCCESS
                // A Unit result marks success, unlike the null result the activity publishes when
                // starting.
                errorFlow.value = ServerResponse(result = Unit)
                DeviceSyncManager.unregisterReceiver3(updateListener)
            }
        }
    }

    /**
     * The cancel runs before the launch, so the replaced job cannot keep polling alongside the new
     * one.
     */
    fun startMonitoring() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch { PollingTimeoutCoroutine(this@BleUpdateViewModel).run() }
    }

    /**
     * Incoming progress ends polling; for example, (true, 42.5f) gives
     * UpdatingSoftwareState(42.5).
     */
    fun setProgress(isUpdating: Boolean, progress: Float) {
        updateJob?.cancel()
        progressFlow.value = if (isUpdating) UpdatingSoftwareState(progress.toDouble()) else SyncingState(progress.toDouble())
    }

    fun resetProgress() {
        updateJob?.cancel()
        // Only UNKNOWN moves to SyncingState(0.0); any other state is kept, although the poll job
        // has already been cancelled.
        if (progressFlow.value != SingletonPair.UNKNOWN) return
        progressFlow.value = SyncingState(0.0)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the receiver when the view model is cleared, including when the update never
        // succeeded.
        DeviceSyncManager.unregisterReceiver3(updateListener)
    }

    companion object {
        private const val TAG: String = "BleUpdateViewModel"
    }
}
