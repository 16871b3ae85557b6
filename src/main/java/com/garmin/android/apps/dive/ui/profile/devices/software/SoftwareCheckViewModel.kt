/*
 * Holds the state for one device's software check. The device record is watched in the database,
 * and each check runs updateCheck on the IO dispatcher, which writes its outcome into a private
 * state flow that the activity sees as LiveData. A new check is refused while the previous one is
 * unfinished.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dive.adapter.SoftwareUpdateUtil
import app.dive.util3.ServerResponse

class SoftwareCheckViewModel(device: DeviceRecord) : ViewModel() {
    companion object {
        internal const val TAG = "SoftwareCheckViewModel"
    }

    enum class CheckResult {
        UpToDate,
        UpdateAvailable
    }

    private val checkResultState = MutableStateFlow<ServerResponse<CheckResult?>?>(null)

    val deviceInfo = SoftwareUpdateUtil.getUnitLock(device.unitID).asStateFlow().asLiveData()

    val checkResultLive = checkResultState.asLiveData()

    /**
     * Shared eagerly with the passed-in record as its first value, so checkForUpdate has a device
     * even before the database emits.
     */
    val deviceRecordFlow = DiveDatabase.getInstance().getReadinessDao().observeDeviceInfo(device.unitID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, device)

    fun checkForUpdate(manualCheck: Boolean) {
        // A null state, before any check has run, passes this test; only an incomplete response
        // blocks, so repeated refreshes do not start parallel checks.
        if (checkResultState.value?.isComplete == false) return

        deviceRecordFlow.value?.let { device ->
            // Mark the check as in progress before it starts
            checkResultState.value = ServerResponse()
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    updateCheck(device, checkResultState)
                }
            }
        }
    }
}
