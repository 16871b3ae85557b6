/*
 * Reacts to each registered-devices response on the preferred-device screen. Null or incomplete
 * responses are ignored, and an error shows a generic alert once. For a result, the current
 * device's weight entry is looked up and compared with the primary wearable device's entry.
 * Depending on that comparison, the view model's preference is updated, its loading state is set
 * on a tie, or selectionState is replaced.
 */
package app.devicesetup.pairing

import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment
import kotlinx.coroutines.flow.FlowCollector

/** Collects the registered-devices response and decides how the preferred-device step continues. */
class PreferredDeviceStateCollector(
    private val fragment: SetPreferredDeviceFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value returns, and a non-null value that is not a ServerResponse throws
        // ClassCastException.
        val response = value as ServerResponse<*>? ?: return
        if (!response.isComplete) return
        if (response.error != null) {
            // Setting the flag on the response means a failed response emitted again does not show
            // a second dialog.
            if (!response.hasDisplayedError) {
                response.hasDisplayedError = true
                val context = fragment.requireContext()
                val message = context.getString(R.string.privacy_save_result_collector_res)
                TaggedHolder(
                    3,
                    ReusableAlertDialogConfig(
                        null,
                        context.getString(R.string.error_generic),
                        false,
                        message,
                        AncsProtoHelper.getStringResource(message, "getString(...)", context, R.string.settings_cancel, "getString(...)"),
                    ),
                    BadgeLabelUpdater(fragment, 0),
                ).show(context)
            }
            return
        }

        val data = response.result ?: return
        val vm = fragment.preferredViewModel

        val registeredDevices = data as RegisteredDevicesDTO
        val currentDeviceId: Long? = fragment.deviceInfo.deviceId

        // deviceWeight is null when the device list, its weights or a matching entry is missing.
        // That makes hasPrimaryTrainingCapability false and the capability default to false.
        val deviceWeight = registeredDevices.wearableDevices?.deviceWeights?.firstOrNull { it.deviceId == currentDeviceId }

        val hasPrimaryTrainingCapability = deviceWeight != null
        val currentDevicePrimaryTrainingCapability = deviceWeight?.primaryTrainingCapable ?: false

        val primaryDevice = registeredDevices.primaryWearableDevice

        // With no primary wearable device, the preference is updated straight from the current
        // device's entry.
        if (primaryDevice == null) {
            vm.updatePreference(hasPrimaryTrainingCapability, currentDevicePrimaryTrainingCapability, currentDeviceId)
            return
        }

        val isCurrentDevicePrimary = currentDeviceId == primaryDevice.unitId

        if (isCurrentDevicePrimary) {
            // When the current device is the primary one, the preference is updated only if that
            // device is primary-training capable and no primary training device exists. Otherwise
            // selectionState is replaced as in the skip branch below.
            if (primaryDevice.primaryTrainingCapable == true && registeredDevices.primaryTrainingDevice == null) {
                vm.updatePreference(false, currentDevicePrimaryTrainingCapability, currentDeviceId)
            } else {
                vm.selectionState.value = AncsProtoHelper.copyStateValue(null, null, true, 27, vm.selectionState)
            }
            return
        }

        val primaryDeviceInDeviceList = registeredDevices.wearableDevices?.deviceWeights
            ?.firstOrNull { it.deviceId == primaryDevice.unitId }

        // Without weight entries for both devices there is nothing to compare, so the step is
        // skipped and both weights are logged.
        if (deviceWeight == null || primaryDeviceInDeviceList == null) {
            val deviceWeightValue = deviceWeight?.weight
            val primaryDeviceWeightValue = primaryDeviceInDeviceList?.weight
            AppLogger.debug2("PreferredDeviceViewModel", "Skipping set PWD step. Device weight: $deviceWeightValue, PAT weight: $primaryDeviceWeightValue")
            vm.selectionState.value = AncsProtoHelper.copyStateValue(null, null, true, 27, vm.selectionState)
            return
        }

        // A missing weight on the current device never counts as heavier.
        val weightComparison = if (deviceWeight.weight == primaryDeviceInDeviceList.weight) 0
            else if (deviceWeight.weight?.let { it > (primaryDeviceInDeviceList.weight ?: 0) } == true) 1
            else -1

        // As an example, weights 5 against 3 give 1 and call updatePreference(true, ...), while 3
        // against 5, or a null weight against 3, give -1 and replace selectionState. Equal
        // weights, including both null, give 0 and mark the device preferred but not primary while
        // loading.
        when {
            weightComparison == 0 -> {
                vm.preferred = true
                vm.primary = false
                vm.preferredDeviceId = currentDeviceId
                vm.loadingState.value = true
            }
            weightComparison > 0 -> {
                vm.updatePreference(true, currentDevicePrimaryTrainingCapability, currentDeviceId)
            }
            else -> {
                vm.selectionState.value = AncsProtoHelper.copyStateValue(null, null, true, 27, vm.selectionState)
            }
        }
    }
}
