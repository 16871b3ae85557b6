/*
 * Guides the removal of a paired device: it warns the user with dialogs, works out which other
 * registered device should take over the primary training or wearable role, and unregisters the
 * device on the server and locally. buildPrimaryDeviceAlertData produces the prompt data. The
 * alert's result comes back through handlePrimaryDeviceAlertResult, which passes the chosen
 * replacements to updateReplacementDevices. removeWithReplacements removes the device from the
 * server first and assigns replacements only afterwards, so roles move only after a removal that
 * did not throw.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import app.dive.permissions.DialogHandler
import android.app.Activity
import android.companion.CompanionDeviceManager
import android.content.Context
import androidx.activity.result.ActivityResult
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import com.garmin.device.pairing.initializer.PairingInitializer
import app.filetransfer.TransferHelper
import app.valmerel.DeviceActionDialogHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.devices4.PairedDeviceManager
import app.dive.util3.CoroutineScopeFactory

object DeviceRemovalUtil {

    /**
     * Shared scope, created with a SupervisorJob, for the launches in removeDeviceAsync and
     * removeDeviceByName that outlive their caller.
     */
    val scope = CoroutineScopeFactory.create(SupervisorJob())

    fun showRemoveDeviceDialog(context: Context, unitLabel: String, deviceName: String?, isPrimary: Boolean) {
        // Shadows the object-level scope, so the second button's action gets a fresh main-thread
        // scope instead of the shared one.
        val scope = CoroutineScope(Dispatchers.Main)
        val dialog = ButtonDialog(context).apply {
            setCancelable(false)
            // The isPrimary flag switches both the title and the message, and the message is
            // formatted with the device name.
            titleText = context.getString(
                if (isPrimary) R.string.device_pairing_device_status_title_primary else R.string.device_pairing_device_status_title
            )
            messageText = context.getString(
                if (isPrimary) R.string.device_mgmt_primary_device_warning_title else R.string.device_mgmt_device_warning_title,
                deviceName.orEmpty()
            )
            setFirstButtonDefault(context.getString(R.string.settings_ok), onClick = DeviceActionDialogHandler(context, unitLabel, 1))
            setSecondButtonDefault(
                context.getString(R.string.continue_), onClick = {
                    SwitchLambda(scope, context, unitLabel, 3)(it)
                }
            )
        }
        dialog.show()
    }

    fun buildPrimaryDeviceAlertData(
        registeredDevicesDTO: RegisteredDevicesDTO,
        device: DeviceRecord
    ): DeviceRemovalPromptData {
        // The device counts as primary training or primary wearable when its unit id matches the
        // corresponding primary entry; both flags can be true at once.
        val isTrainingDevice = registeredDevicesDTO.primaryTrainingDevice?.unitId == device.unitID
        val isWearableDevice = registeredDevicesDTO.primaryWearableDevice?.unitId == device.unitID

        // First weighted device other than the one being removed is the replacement candidate
        val primaryDeviceIds = registeredDevicesDTO.primaryTrainingDevices
        val trainingWeight = primaryDeviceIds?.deviceWeights?.find { it.deviceId != device.unitID }
        val wearableDeviceIds = registeredDevicesDTO.wearableDevices
        val wearableWeight = wearableDeviceIds?.deviceWeights?.find { it.deviceId != device.unitID }

        // When the device holds both roles, one candidate fills both only if the first training
        // and wearable candidates are the same device. Otherwise the wearable candidate wins, e.g.
        // training candidate 7 and wearable candidate 9 give (null, 9).
        val (trainingId, wearableId) = when {
            isTrainingDevice && isWearableDevice -> when {
                trainingWeight != null && wearableWeight != null && trainingWeight.deviceId == wearableWeight.deviceId -> trainingWeight.deviceId to wearableWeight.deviceId
                wearableWeight != null -> null to wearableWeight.deviceId
                trainingWeight != null -> trainingWeight.deviceId to null
                else -> null to null
            }
            // If only the training role is being freed, a training-capable primary wearable is
            // preferred over the weighted candidate. The wearable branch below mirrors this.
            isTrainingDevice -> when {
                registeredDevicesDTO.primaryWearableDevice?.primaryTrainingCapable == true -> registeredDevicesDTO.primaryWearableDevice?.unitId to null
                trainingWeight != null -> trainingWeight.deviceId to null
                else -> null to null
            }
            isWearableDevice -> when {
                registeredDevicesDTO.primaryTrainingDevice?.primaryActivityTrackerSettingCapable == true -> null to registeredDevicesDTO.primaryTrainingDevice?.unitId
                wearableWeight != null -> null to wearableWeight.deviceId
                else -> null to null
            }
            else -> null to null
        }

        // Ids are resolved to full entries from the registered list; an id not found there leaves
        // that replacement null.
        val replacementTraining = registeredDevicesDTO.registeredDevices?.find { it.unitId == trainingId }
        val replacementWearable = registeredDevicesDTO.registeredDevices?.find { it.unitId == wearableId }

        val alertData = PrimaryDeviceAlertData(
            deviceName = device.displayName,
            replacementTraining = replacementTraining,
            replacementWearable = replacementWearable
        )
        return DeviceRemovalPromptData(alertData, isWearableDevice, isTrainingDevice)
    }

    /**
     * Only RESULT_OK with a PrimaryDeviceAlertData extra triggers an update; a cancelled alert or
     * a missing extra does nothing.
     */
    suspend fun handlePrimaryDeviceAlertResult(context: Context, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val alertData = result.data?.extras?.getParcelable<PrimaryDeviceAlertData>("PrimaryDeviceAlertDataKey")
            if (alertData != null) {
                updateReplacementDevices(
                    context,
                    alertData.deviceName,
                    alertData.replacementWearable,
                    alertData.replacementTraining
                )
            }
        }
    }

    suspend fun updateReplacementDevices(
        context: Context,
        deviceName: String?,
        replacementWearable: DeviceDTOMini?,
        replacementTraining: DeviceDTOMini?
    ) {
        // The DeviceNotifyCoroutine object is cast to the suspend block type and run on the main
        // dispatcher, so this call suspends until it finishes.
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.Main,
            DeviceNotifyCoroutine(replacementWearable, context, deviceName, replacementTraining, null)
                as suspend CoroutineScope.() -> Unit
        )
    }

    fun removeDeviceAsync(device: DeviceRecord) {
        // The transfer removal runs synchronously first. If no CompanionDeviceManager is
        // available, the function returns after it and skips removing the association.
        TransferHelper.getInstance().removeDevice(device.macAddress)
        val cdm = AppHelpers.getAppContext()
            .getSystemService(CompanionDeviceManager::class.java) ?: return
        // Launched on the shared scope, so the function returns before the association is removed.
        scope.launch { device.removeCompanionAssociation(cdm) }
    }

    fun removeDeviceByName(deviceName: String) {
        // The string is passed to findPairedDeviceByMac unchanged, and the call returns as soon as
        // the launch is queued.
        scope.launch { findPairedDeviceByMac(deviceName) }
    }

    fun buildRemovalMessage(context: Context, hasPrimaryTraining: Boolean, hasPrimaryWearable: Boolean): String {
        val appName = AppHelpers.getAppName()
        val removeDevice = context.getString(R.string.device_mgmt_remove_device_dialog, appName)
        val spaceBeforeForget = when {
            hasPrimaryTraining && hasPrimaryWearable -> context.getString(R.string.device_mgmt_primary_training_and_wearable_selection)
            hasPrimaryTraining -> context.getString(R.string.device_mgmt_primary_training_selection)
            hasPrimaryWearable -> context.getString(R.string.device_mgmt_primary_wearable_selection)
            else -> null
        }
        val forgetDevice = context.getString(R.string.forget_device)
        // With neither flag, one formatted string combines the removal and forget texts. With a
        // flag, e.g. training only, it gives removal text, training selection text and forget text
        // as paragraphs separated by blank lines.
        return if (!hasPrimaryTraining && !hasPrimaryWearable) {
            context.getString(R.string.device_mgmt_remove_device_dialog_with_forget, removeDevice, forgetDevice)
        } else {
            listOfNotNull(removeDevice, spaceBeforeForget, forgetDevice).joinToString("\n\n")
        }
    }

    fun showRemoveErrorDialog(context: Context, deviceName: String) {
        // Not cancellable, so the user must choose device details or cancel to close it.
        val dialog = ButtonDialog(context).apply {
            setCancelable(false)
            titleText = context.getString(R.string.still_connected, deviceName)
            messageText = context.getString(R.string.device_mgmt_device_warning_with_connection, deviceName)
            setFirstButtonDefault(context.getString(R.string.device_details), onClick = DialogHandler(context, 3))
            setSecondButtonDefault(context.getString(R.string.cancel))
        }
        dialog.show()
    }

    suspend fun removeDeviceFromServer(record: DeviceRecord) {
        // The deferred has no parent, so a failure reaches the caller only through await; await
        // still follows the caller's cancellation.
        val deferred = CompletableDeferred<Unit>()
        // Exceptions thrown synchronously by the delegate call go into the deferred, so await
        // rethrows them the same way as failures reported through DevicePairingCallback.
        try {
            PairingInitializer.getServerDelegate().removeDevice(record.unitID, true, DevicePairingCallback(deferred))
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
        }
        deferred.await()
        // The device list is reconciled with the server only after the removal succeeds, because
        // await throws on failure.
        PairedDeviceManager.refreshDevices(true)
    }

    suspend fun removeWithReplacements(record: DeviceRecord, alertData: PrimaryDeviceAlertData) {
        // If the server removal throws, no replacement is assigned.
        removeDeviceFromServer(record)
        val defaultScope = CoroutineScope(Dispatchers.Default)
        // Both assignments start at once and run in parallel on the default dispatcher, and each
        // is skipped when its replacement or unit id is null.
        val wearableJob = alertData.replacementWearable?.unitId?.let { unitId ->
            defaultScope.async { setPreferredTracker(unitId) }
        }
        val trainingJob = alertData.replacementTraining?.unitId?.let { unitId ->
            defaultScope.async { setPrimaryTrainingDevice(unitId) }
        }
        // Training is awaited first, so an exception from it ends the function before the wearable
        // job is awaited.
        trainingJob?.await()
        wearableJob?.await()
    }
}
