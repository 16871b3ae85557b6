/*
 * Keeps the device name and photo shown during scanning in step with the current DeviceInfoSource.
 * updateForSource is the only entry point. It ignores a source equal to the last one; otherwise it
 * cancels any pending load and sets the name and photo at once from what the source already holds.
 * For some sources it then launches loadDeviceInfoAndScan on the IO dispatcher, passing this view
 * model. Observers read the two state flows through their LiveData wrappers.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoSource.BleScan
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoSource.DeviceType
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoSource.DeviceTypes
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceInfoSource.TargetDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DeviceInfoViewModel(
) : ViewModel() {

    /**
     * The last source handled. Data-class equality is compared against it, so a new but equal
     * instance is ignored.
     */
    private var source: DeviceInfoSource? = null

    /**
     * Starts as NoPhoto. The flow is public and mutable, so code outside this class can also set
     * it.
     */
    val deviceInfoState = MutableStateFlow<DeviceScanKey?>(NoPhoto)
    val deviceNameState = MutableStateFlow<String?>(null)
    /**
     * Holds the most recent load so that a change of source can cancel it before new work starts.
     */
    private var loadJob: Job? = null

    val deviceInfoLiveData: LiveData<DeviceScanKey?> = deviceInfoState.asLiveData()
    val deviceNameLiveData: LiveData<String?> = deviceNameState.asLiveData()

    fun updateForSource(
        source: DeviceInfoSource,
        context: Context
    ) {
        if (this.source == source) return
        this.source = source
        // Cancelled before anything else is set, so a load begun for the previous source is not
        // left running alongside the new one.
        loadJob?.cancel()
        when (source) {
            is BleScan -> {
                // Only the first scanned device is used. An empty list gives a null name and a
                // photo with a null url and the DiveComputer family.
                deviceNameState.value = source.devices.firstOrNull()?.toDisplayedDeviceInfo()?.deviceName
                deviceInfoState.value =
                    createDefaultAlert(source.devices.firstOrNull()?.toDisplayedDeviceInfo()?.imageUrl, source.familiesIfApplicable.firstOrNull() ?: DeviceFamily.DiveComputer)
            }

            is DeviceType,
            is DeviceTypes -> {
                // A DeviceType has exactly one family, and DeviceTypes uses its first listed
                // family. An empty DeviceTypes gives a null family and name and leaves
                // deviceInfoState as it was.
                val family = source.familiesIfApplicable.firstOrNull()
                deviceNameState.value = family?.getLabel(context)
                if (family != null) {
                    val matchingDevices = SupportedDevices.all.filter { it.family == family }
                    // A load starts only when exactly one supported device belongs to the family;
                    // zero or several matches clear the info to NoPhoto.
                    if (matchingDevices.size == 1) {
                        deviceInfoState.value =
                            createDefaultAlert(family = family)
                        matchingDevices.firstOrNull()?.let { supportedDevice ->
                            val fourDigitProductNumber = supportedDevice.productNumber().toString()
                            loadJob = viewModelScope.launch(Dispatchers.IO) {
                                loadDeviceInfoAndScan(
                                    deviceId = null,
                                    deviceAddress = fourDigitProductNumber,
                                    viewModel = this@DeviceInfoViewModel
                                )
                            }
                        }
                    }
                    else {
                        deviceInfoState.value = NoPhoto
                    }
                }
            }

            is TargetDevice -> {
                // Prefers the record's display name and falls back to the family label when there
                // is no record.
                deviceNameState.value = source.device?.displayName ?: source.supportedDevice?.family?.getLabel(context)
                deviceInfoState.value =
                    createDefaultAlert(source.device?.imageURL, source.familiesIfApplicable.firstOrNull() ?: DeviceFamily.DiveComputer)
                // Loads only when no DeviceRecord came with the source.
                if (source.device == null) {
                    loadJob = viewModelScope.launch(Dispatchers.IO) {
                        loadDeviceInfoAndScan(
                            deviceId = source.deviceId,
                            deviceAddress = source.fourDigitProductNumber,
                            viewModel = this@DeviceInfoViewModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the Photo that deviceInfoState holds. With no url given, as in the DeviceType branch,
     * only the family is set.
     */
    private fun createDefaultAlert(
        imageUrl: String? = null,
        family: DeviceFamily
    ): Photo = Photo(
        url = imageUrl,
        family = family,
    )
}
