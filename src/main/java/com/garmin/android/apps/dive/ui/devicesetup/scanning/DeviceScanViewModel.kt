package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.GeneralDeviceInfo
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.device.pairing.impl.gdi.discovery.DiscoveryPairingUtil
import com.garmin.device.pairing.initializer.PairingInitializer
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import discovery.DeviceDiscovery
import app.ble.discovery.DiscoveredDeviceInfo
import com.garmin.device.discovery.DiscoveredDevice
import app.ble.discovery.DiscoveryListener
import discovery.ScanFailure
import extensions.discoveredDevices
import app.device4.DeviceInfo as GarminDevice
import app.devices4.GcDeviceListManager
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDeviceList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Scans for devices that match filterRule and skips excludedAddresses. Results are published
 * through displayedDevices and scanResult. excludedAddresses grows during the scan as devices are
 * shown or rejected.
 */
class DeviceScanViewModel(
    val excludedAddresses: ArrayList<String>,
    val filterRule: DeviceFilterRule?,
    val defaultScanTimeout: Int,
) : DiscoveryListener {

    var timeoutJob: Job? = null
    var scanFinished: Boolean = false

    /**
     * SupervisorJob keeps one failing device job from cancelling the other jobs in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val scanResult: MutableLiveData<ServerResponse<*>> = MutableLiveData()

    // Mac addresses of registered devices, excluded from the scan filter
    val knownAddresses = LinkedHashSet<String>()
    val deviceDiscovery = DeviceDiscovery(ComponentActionLambda(13))
    /**
     * Keyed by MAC address, so each device is processed at most once per scan. stopScan clears it.
     */
    val processingJobs = ConcurrentHashMap<String, Job>()
    var registeredDevices: List<DeviceRecord> = emptyList()
    /**
     * Updated atomically because several device coroutines add entries to it.
     */
    val displayedDevices = AtomicReference<List<DisplayedDevice>>(emptyList())

    /**
     * The released-device list, fetched once when the scan view model is created.
     */
    val releasedDevices: Deferred<ReleasedDeviceList> = scope.async { GcDeviceListManager.fetchDeviceList() }

    /**
     * Called every time a device is discovered.
     */
    override fun onDeviceFound(device: DiscoveredDevice) {
        AppLogger.debug(TAG, "onDeviceFound ${device.friendlyName}")

        // Check if device in the exclusion list
        if (synchronized(excludedAddresses) { device.macAddress in excludedAddresses }) return

        // Every new find reprocesses the whole discovered list, and addresses that are already
        // tracked are skipped.
        processDevices()
    }

    /**
     * Called when the scan finishes.
     */
    override fun onScanFinished(): Boolean {
        val notExcludedDevices = discoveredDevices(
            deviceDiscovery,
            false
        ).filterNot { synchronized(excludedAddresses) { it.macAddress in excludedAddresses } }
        // scanFinished is set only when a device that is not excluded remains. Otherwise
        // NoDevices is posted.
        if (notExcludedDevices.isNotEmpty()) {
            scanFinished = true
            processDevices()
            return true
        }
        AppLogger.debug(TAG, "No devices found")
        scanResult.postValue(ServerResponse(NoDevices))
        return true
    }

    /**
     * Called when the scan fails; the failure is only logged.
     */
    override fun onScanFailed(code: ScanFailure) {
        AppLogger.error(TAG, "Scan failed with code: $code", null)
    }

    /**
     * Excludes devices sold outside the current country, adds paired devices to the displayed list
     * and hands the others on for further processing.
     */
    suspend fun handleDeviceInfo(
        device: DiscoveredDeviceInfo,
        deviceResponseData: GarminDevice,
        info: GeneralDeviceInfo?,
        isDevicePaired: Boolean
    ) {
        // A device not sold in this country is excluded so later passes skip it. A null info never
        // excludes.
        if (info != null && !info.isDeviceInCountry()) {
            synchronized(excludedAddresses) { excludedAddresses.add(device.macAddress) }
        } else if (isDevicePaired) {
            addDisplayedDevice(device, deviceResponseData, DevicePairingApp.Dive)
        } else {
            coroutineScope { GolfAppCheckCoroutine(this@DeviceScanViewModel, device, deviceResponseData).run() }
        }
    }

    /**
     * Suspends until PairingLookupCallback completes response. If it never does, this call never
     * returns.
     */
    suspend fun getGCDeviceDto(device: DiscoveredDeviceInfo, isDevicePaired: Boolean) {
        // Completed by the callback once the server has answered
        val response = CompletableDeferred<Unit>()
        // A missing product number is sent as an empty string.
        device.productNumber.orEmpty().let {
            PairingInitializer.getServerDelegate().getGCDeviceDto(
                0L,
                it,
                null,
                PairingLookupCallback(this, device, response, isDevicePaired)
            )
        }
        response.await()
    }

    private fun isPairedDevice(device: DiscoveredDevice): Boolean {
        // A device counts as paired when some registered device has the same unit ID.
        return registeredDevices.any { it.unitID == device.unitId }
    }

    fun addDisplayedDevice(
        device: DiscoveredDeviceInfo,
        deviceResponseData: GarminDevice,
        app: DevicePairingApp
    ) {
        AppLogger.debug(TAG, "Found address ${device.macAddress}")
        // Adding the address to excludedAddresses keeps later passes from showing the device
        // twice.
        synchronized(excludedAddresses) { excludedAddresses.add(device.macAddress) }
        val mappedDevice = DisplayedDevice(
            ScannedDeviceDto(
                deviceResponseData.applicationKey,
                deviceResponseData.partNumber,
                deviceResponseData.partNumberPartial,
                deviceResponseData.productDisplayName,
                deviceResponseData.productSku,
                deviceResponseData.serialNumber,
                deviceResponseData.imageUrl,
                deviceResponseData.isBluetoothClassic,
                deviceResponseData.isBle,
                deviceResponseData.deviceId,
                deviceResponseData.displayName,
                deviceResponseData.isWellnessDevice,
            ),
            DiscoveryPairingUtil.convertToBleScannedDevice(device),
            app,
        )

        displayedDevices.getAndUpdate(AddDeviceToFoundList(mappedDevice, this))
    }

    fun processDevices() {
        val currentlyScanning = discoveredDevices(deviceDiscovery, true).filterNot { d ->
            // Remove devices in exclude list
            synchronized(excludedAddresses) { d.macAddress in excludedAddresses }
        }
        // Unpaired devices sort first (false before true), then devices are ordered by friendly
        // name.
        val sortedDevices = currentlyScanning.sortedWith(compareBy({
            isPairedDevice(
                it
            )
        }, {
            it.friendlyName
        })).toMutableList()
        if (scanFinished && sortedDevices.isEmpty()) {
            // Once the scan has finished, fall back to every discovered device
            sortedDevices += discoveredDevices(deviceDiscovery, false).filterNot { d ->
                // Remove devices in exclude list
                synchronized(excludedAddresses) { d.macAddress in excludedAddresses }
            }
        }

        for (device in sortedDevices) {
            val deviceAddress = device.macAddress
            // An address that is already tracked is not processed again, even if its job has
            // finished, until stopScan clears the map.
            if (!processingJobs.containsKey(deviceAddress)) {
                // Start a child coroutine to process each device individually using the device mac address as
                // a key to prevent processing duplicates
                AppLogger.debug(TAG, "Processing device: ${device.friendlyName}")
                // Track jobs processing device information
                processingJobs.putIfAbsent(
                    deviceAddress,
                    scope.launch {
                        DeviceScanCoroutine(device)
                    }
                )
            }
        }
    }

    fun stopScan() {
        // Cancel the timeout and active device processing jobs, if any
        timeoutJob?.cancel()
        processingJobs.values.forEach {
            it.cancel()
        }
        // Clearing the map lets the same addresses be processed again in the next scan.
        processingJobs.clear()

        // Exceptions, for example from a missing adapter or a missing Bluetooth permission, are
        // logged rather than thrown.
        try {
            // Only stop the scan if the Bluetooth adapter is enabled
            if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
                synchronized(deviceDiscovery.lock) {
                    deviceDiscovery.session?.stop()
                }
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "Failed to stop scan.", e)
        }
    }

    internal companion object {
        internal const val TAG = "DeviceScanningHandler"
    }
}
