/*
 * Looks up catalogue data for a part number and posts a device photo and name into
 * DeviceInfoViewModel state. The device list fetch starts first, so it runs while the optional OMT
 * info is awaited.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDevice
import com.garmin.android.apps.dive.network.omt.OMTDeviceInfo
import app.devices4.GcDeviceListManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class FetchProductInfo(
    private val omtDeviceInfo: Deferred<OMTDeviceInfo?>?,
    private val partNumber: String,
    private val viewModel: DeviceInfoViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // Started before the await below so that both requests overlap.
        val deviceListDeferred = scope.async { GcDeviceListManager.fetchDeviceList() }
        try {
            val info = omtDeviceInfo?.await()
            val model = info?.deviceModel ?: ""

            val deviceList = deviceListDeferred.await()
            val filteredDevices = deviceList.devices.filter {
                it.partNumber.contains(partNumber)
            }
            val preferredDevice = filteredDevices
                .sortedWith(compareByDescending<ReleasedDevice> { it.productDisplayName == model })
                .firstOrNull()
            val deviceFamily =
                SupportedDevices.findSupportedDevice(partNumber)?.family
                    ?: DeviceFamily.DiveComputer

            // Example: if OMT gives no graphic URL but the preferred device has an image, that
            // image is used. With neither, no Photo is posted.
            val graphicUrl = omtDeviceInfo?.await()?.graphicUrl
                ?: preferredDevice?.imageUrl
            if (graphicUrl != null) {
                viewModel.deviceInfoState.value = Photo(graphicUrl, deviceFamily)
            }
            preferredDevice?.productDisplayName?.let {
                viewModel.deviceNameState.value = it
            }
        } catch (e: Exception) {
            // Product info is optional; on failure the current state is left as it is
        }
    }
}
