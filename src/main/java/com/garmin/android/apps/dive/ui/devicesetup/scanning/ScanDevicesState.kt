package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice

/**
 * What a device scan has found so far; posted as the result of a ServerResponse and handed to
 * BaseDeviceScanFragment.handleScanResult.
 */
sealed class ScanDevicesState

data class DevicesFound(val devices: List<DisplayedDevice>) : ScanDevicesState()

object NoDevices : ScanDevicesState()
