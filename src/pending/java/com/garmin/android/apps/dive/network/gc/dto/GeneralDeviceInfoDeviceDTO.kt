package com.garmin.android.apps.dive.network.gc.dto

import app.base.GCDeviceDto

data class GeneralDeviceInfoDeviceDTO(
    val device: GeneralDeviceInfo,
    private val displayName: String
) : GCDeviceDto {

    override val applicationKey: String?
        get() = device.applicationKey

    /**
     * Setting writes through to the wrapped device, so the new id is seen there too.
     */
    override var deviceId: Long
        get() = device.deviceId
        set(value) { device.deviceId = value }

    override fun getDisplayName(): String = displayName

    override val imageUrl: String?
        get() = device.imageURL

    override val partNumber: String
        get() = device.partNumber

    // Four characters starting two past the first "-" of the part number
    override val partNumberPartial: String
        get() {
            if (device.partNumber.length == 4) return device.partNumber
            return try {
                val index = device.partNumber.indexOf("-", 0)
                // For "006-B1234-00" the index is 3, giving "1234". With no "-", the index is -1
                // and characters 1 to 4 are taken. A string too short for the range yields "".
                device.partNumber.substring(index + 2, index + 6)
            } catch (e: IndexOutOfBoundsException) {
                ""
            }
        }

    override val productDisplayName: String
        get() = device.deviceName

    override val productSku: String
        get() = device.productSKU

    override val serialNumber: String
        get() = device.serialNumber

    override val isBle: Boolean
        get() = device.bluetoothLowEnergyDevice

    override val isBluetoothClassic: Boolean
        get() = device.bluetoothClassicDevice

    override val isWellnessDevice: Boolean
        get() {
            return device.deviceCategories.any { it.equals("WELLNESS", true) }
        }
}
