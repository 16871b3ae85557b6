/*
 * Pairs a server-side device record with the BLE scan result that found it, and flattens both into
 * a DisplayedDeviceInfo. The name, image and ID come from the record; the MAC address and ANT ID
 * come from the scan.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Parcelable
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScannedDeviceDto
import com.garmin.device.pairing.devices.BleScannedDevice
import util.resolveProductNumberSuffix
import kotlinx.parcelize.Parcelize

/**
 * A "wrapper" of a [ScannedDeviceDto] and the [BleScannedDevice] picked up via the scan over BLE.
 */
@Parcelize
class DisplayedDevice(
    val deviceDTO: ScannedDeviceDto,
    val bleScannedDevice: BleScannedDevice,
    val app: DevicePairingApp
) : Parcelable {

    /**
     * Builds the [DisplayedDeviceInfo] shown for this device.
     */
    fun toDisplayedDeviceInfo() : DisplayedDeviceInfo {
        val deviceName = deviceDTO.productDisplayName
        val deviceImage = deviceDTO.imageUrl
        val deviceDtoId = deviceDTO.deviceId
        val deviceMacAddr = bleScannedDevice.macAddress
        // Null when the record's part number has no match in SupportedDevices.
        val deviceFamily = SupportedDevices.findSupportedDevice(deviceDTO.partNumber)?.family
        // Built from the scan's unit ID, friendly name and product number.
        val deviceAntId = resolveProductNumberSuffix(bleScannedDevice.unitId, bleScannedDevice.friendlyName, bleScannedDevice.productNumber)

        return DisplayedDeviceInfo(deviceName,deviceImage,deviceDtoId,deviceMacAddr,deviceFamily,deviceAntId)
    }
}
