package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.DeviceStatusHandler
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.proto.generated.GDIDeviceStatus
import app.device.GdiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.dive.util3.ServerResponse
import app.database2.DiveDatabaseAccess
import java.util.concurrent.locks.ReentrantLock

class DeviceMigrationViewModel : ViewModel() {
    val backupsState = MutableStateFlow<ServerResponse<List<UserDeviceBackupDTO>>?>(null)
    val devicesState = MutableStateFlow<ServerResponse<List<DeviceDTOMini>>?>(null)

    val lock = ReentrantLock()

    val requestedBackupIds = mutableSetOf<Long>()

    val backupsFlow = backupsState.asStateFlow()

    val devicesFlow = devicesState.asStateFlow()

    val loadingState = MutableStateFlow<Boolean?>(null)

    private var backups: List<UserDeviceBackupDTO>? = null

    private var wearableBackupRestoreCapable: Boolean? = null

    enum class InitialSetupSupport {
        IsSupported,
        NotSupported,
        MissingCapability,
    }

    suspend fun fetchDeviceCapability(deviceId: Long): DeviceStatusHandler? {
        val device = DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(deviceId)

        return GdiClient.getInstance().getCapability(device?.macAddress, DeviceStatusHandler::class.java)
    }

    /**
     * The first result is cached for the view model's lifetime whatever requestedDeviceId is. A
     * later call with another id returns the cached list. A null body counts as an empty list.
     */
    suspend fun loadBackups(requestedDeviceId: Long?): List<UserDeviceBackupDTO> {
        backups?.let {
            return it
        }

        return (if (requestedDeviceId == null) GcDeviceApi.getAllUserDeviceBackUps()
            else GcDeviceApi.getUserDeviceBackUpsForDevice(requestedDeviceId)).orEmpty().also {
                backups = it
            }
    }

    /**
     * A load starts only when there is no backup response yet, or the last one completed without a
     * result. An in-flight or successful response leaves this a no-op.
     */
    fun loadDevices(deviceId: Long?) {
        val value = backupsState.value
        if (value == null || value.isComplete) {
            if (backupsState.value?.result == null) {
                backupsState.value = ServerResponse()
                viewModelScope.launch(Dispatchers.IO) {
                    loadDeviceBackupsCoroutine(this@DeviceMigrationViewModel, deviceId)
                }
                return
            }
        }
    }

    /**
     * Checks if the GDI side supports restoring backup to a newly activated device.
     */
    suspend fun checkWearableBackupRestore(deviceId: Long): Boolean {
        wearableBackupRestoreCapable?.let {
            return it
        }

        val deviceSupport = fetchDeviceCapability(deviceId)

        // There are three outcomes. If the device reports the setup-status field, its value
        // decides. If the field is absent, or no capability is found at all, the GC server flag
        // decides.
        val wearableBackupRestoreCapable =
            when (
                if (deviceSupport?.capabilitiesResponse?.hasInitialSetupStatusSupport() == true)
                    if (deviceSupport?.capabilitiesResponse?.initialSetupStatusSupport == true)
                        InitialSetupSupport.IsSupported
                    else InitialSetupSupport.NotSupported
                else InitialSetupSupport.MissingCapability
            ) {
            InitialSetupSupport.IsSupported -> {
                // Only SETUP_COMPLETE or IN_INITIAL_SETUP count as capable; any other status or a
                // null reply gives false.
                when (deviceSupport?.requestInitialSetupStatus()) {
                    GDIDeviceStatus.GetInitialSetupStatusResponse.InitialSetupStatus.SETUP_COMPLETE,
                    GDIDeviceStatus.GetInitialSetupStatusResponse.InitialSetupStatus.IN_INITIAL_SETUP -> true
                    else -> false
                }
            }

            InitialSetupSupport.MissingCapability -> {
                // fall back to the flag set on the GC side
                GcDeviceApi.getDevice(deviceId).await().wearableBackupRestoreCapable == true
            }
            else -> false
        }.also {
            this@DeviceMigrationViewModel.wearableBackupRestoreCapable = it
        }

        return wearableBackupRestoreCapable
    }

    /**
     * Restores [backup] (the backed-up device's data) onto the device [targetDeviceId]; the devices
     * state reports the outcome. Without a selected backup nothing happens.
     */
    fun backUpDevice(targetDeviceId: Long, backup: UserDeviceBackupDTO?) {
        val sourceDeviceId = backup?.deviceId ?: return
        viewModelScope.launch {
            startDeviceMigrationCoroutine(this@DeviceMigrationViewModel, sourceDeviceId, targetDeviceId)
        }
    }

    /**
     * Restores [backup] onto [device], as [backUpDevice] does with the device's unit id.
     */
    fun restoreBackup(backup: UserDeviceBackupDTO, device: DeviceRecord) {
        backUpDevice(device.unitID, backup)
    }

    /**
     * Deletes [backup] on the server and drops it from the backup list.
     */
    fun deleteBackup(backup: UserDeviceBackupDTO) {
        viewModelScope.launch {
            deleteBackupAndRefreshCoroutine(this@DeviceMigrationViewModel, backup)
        }
    }

    /**
     * Goes on without restoring a backup: a completed devices state moves the setup forward.
     */
    fun skipBackup() {
        devicesState.value = ServerResponse(isComplete = true)
    }

    /**
     * Deletes [backup] on the server. Requests are deduplicated by deviceBackupId, so repeat calls
     * for the same backup are ignored until that deletion ends.
     */
    fun requestBackup(backup: UserDeviceBackupDTO) {
        if (requestedBackupIds.contains(backup.deviceBackupId)) {
            return
        }
        requestedBackupIds.add(backup.deviceBackupId)

        GlobalScope.launch {
            deleteDeviceBackupCoroutine(this@DeviceMigrationViewModel, backup)
        }
    }
}
