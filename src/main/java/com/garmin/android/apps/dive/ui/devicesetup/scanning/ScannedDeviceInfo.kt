package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.device4.DeviceInfo as GarminDevice

/**
 * Hands a [ScannedDeviceDto] to the pairing code, which takes a GarminDevice; every getter reads
 * the scanned device and a new device id is written back to it.
 */
class ScannedDeviceInfo(@JvmField val device: ScannedDeviceDto) : GarminDevice {
    override fun getApplicationKey(): String? = device.applicationKey
    override fun getDeviceId(): Long = device.deviceId
    override fun setDeviceId(id: Long) { device.deviceId = id }
    override fun getDisplayName(): String = device.displayName
    override fun getImageUrl(): String? = device.imageUrl
    override fun getPartNumber(): String? = device.partNumber
    override fun getPartNumberPartial(): String? = device.partNumberPartial
    override fun getProductDisplayName(): String? = device.productDisplayName
    override fun getProductSku(): String? = device.productSku
    override fun getSerialNumber(): String? = device.serialNumber
    override fun isBle(): Boolean = device.isBle
    override fun isBluetoothClassic(): Boolean = device.isBluetoothClassic
    override fun isWellnessDevice(): Boolean = device.isWellnessDevice
}
