/*
 * Adapts a GeneralDeviceInfo record to the GarminDevice interface by forwarding each getter to the
 * wrapped device, with the display name supplied separately; setDeviceId writes through to that
 * same record.
 */
package com.garmin.android.apps.dive.network.gc.dto

import app.device4.DeviceInfo as GarminDevice

data class GeneralDeviceInfoDeviceDTO(
    val device: GeneralDeviceInfo,
    private val displayName: String
) : GarminDevice {

    override fun getApplicationKey(): String? = device.applicationKey

    override fun getDeviceId(): Long = device.deviceId

    override fun setDeviceId(id: Long) { device.deviceId = id }

    override fun getDisplayName(): String = displayName

    override fun getImageUrl(): String? = device.imageURL

    override fun getPartNumber(): String = device.partNumber

    // Four characters starting two past the first "-" of the part number
    override fun getPartNumberPartial(): String {
        if (device.partNumber.length == 4) return device.partNumber
        // A part number too short for the slice throws, and the catch turns that into an empty
        // string.
        return try {
            // With no "-", indexOf returns -1, so the slice is characters 1 to 4; for
            // "006-B1234-00" the index is 3, giving "1234".
            val index = device.partNumber.indexOf("-", 0)
            device.partNumber.substring(index + 2, index + 6)
        } catch (e: IndexOutOfBoundsException) {
            ""
        }
    }

    override fun getProductDisplayName(): String = device.deviceName

    override fun getProductSku(): String = device.productSKU

    override fun getSerialNumber(): String = device.serialNumber

    override fun isBle(): Boolean = device.bluetoothLowEnergyDevice

    override fun isBluetoothClassic(): Boolean = device.bluetoothClassicDevice

    override fun isWellnessDevice(): Boolean {
        // Matches a category of "WELLNESS" regardless of letter case.
        return device.deviceCategories.any { it.equals("WELLNESS", true) }
    }
}
