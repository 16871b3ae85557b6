/*
 * Looks up a scanned device's details on the server and hands them to the view model. When the
 * device has both a unit ID and a product number, two lookups are awaited together and merged into
 * one GeneralDeviceInfoDeviceDTO for handleDeviceInfo. Otherwise, or when either lookup fails, it
 * falls back to viewModel.getGCDeviceDto. The family-support flag is computed once and passed to
 * whichever path runs.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.network.gc.dto.GeneralDeviceInfo
import com.garmin.android.apps.dive.network.gc.dto.GeneralDeviceInfoDeviceDTO
import app.ble.discovery.DiscoveredDeviceInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CancellationException
import app.dive.util3.AppLogger

class DeviceGeneralInfoCoroutine(
    private val device: DiscoveredDeviceInfo,
    private val viewModel: DeviceScanViewModel,
) {
    suspend fun run() {
        val isDeviceFamilySupported = SupportedDevices.findSupportedDevice(device.productNumber) != null
        try { // Fetch info from GC
            if (device.unitId != null && device.productNumber != null) {
                // Call both APIs in parallel
                val generalDevice: Deferred<GeneralDeviceInfo> = GcDeviceApi.getGeneralDevice(device.unitId!!, device.productNumber!!, device.friendlyName)
                val deviceMini: Deferred<DeviceDTOMini> = GcDeviceApi.getDevice(device.unitId!!)

                // awaitAll throws as soon as either lookup fails, which sends control to the
                // fallback in the catch below.
                awaitAll(generalDevice, deviceMini)

                val generalDeviceInfo = generalDevice.await()
                val deviceInfo = deviceMini.await()
                // A missing display name becomes an empty string rather than failing.
                val deviceDTO = GeneralDeviceInfoDeviceDTO(generalDeviceInfo, deviceInfo.displayName.orEmpty())
                viewModel.handleDeviceInfo(device, deviceDTO, generalDeviceInfo, isDeviceFamilySupported)
                return
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow a cancelled
            // job would run the fallback instead of stopping.
            throw e
        } catch (t: Exception) {
            AppLogger.warn("DeviceScanningHandler", "Failed to get device general info", t)
            viewModel.getGCDeviceDto(device, isDeviceFamilySupported)
            return
        }

        viewModel.getGCDeviceDto(device, isDeviceFamilySupported)
    }
}
