/*
 * Represents one Bluetooth device found during discovery: its advertised identity, optional
 * pairing, ANT, unit, signal and timing data. It also turns that record into a Parcel, a JSON
 * string or a log string. The secondary constructor rebuilds a record from any
 * DiscoveredDeviceInfo plus a live BluetoothDevice. It copies the fields only DiscoveredDevice
 * carries when the source is one, and rejects a device whose address differs. Any reader of the
 * parcel has to take the fields in exactly the order writeToParcel writes them. RSSI_COMPARATOR
 * orders any DiscoveredDeviceInfo collection by signal strength.
 */
package com.garmin.device.discovery

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import annotations.PairModeAnnotation
import deviceextensions.resolveBtcMacAddress
import app.ble.discovery.DiscoveredDeviceInfo
import org.json.JSONObject
import parcelcreators.DiscoveredDeviceCreator

/**
 * equals, hashCode and toString are written out over all twelve properties, including the mutable
 * btcMacAddress and discoveryTime. Changing either of those after the object is stored in a hash
 * set or map changes its hash.
 */
data class DiscoveredDevice(
    override val friendlyName: String,
    override val macAddress: String,
    override val productNumber: String,
    override val device: BluetoothDevice,
    val serviceDataOptions: Int? = null,
    val passkey: String? = null,
    val antId: Long? = null,
    override val unitId: Long? = null,
    override val modelType: String? = null,
    override val rssi: Int? = null,
    var btcMacAddress: String? = null,
    var discoveryTime: Long? = null
) : DiscoveredDeviceInfo, Parcelable {

    /**
     * rssi is always reset to null rather than copied, so a record rebuilt this way sorts as
     * having no signal under RSSI_COMPARATOR. A null productNumber becomes an empty string.
     */
    constructor(existingDevice: DiscoveredDeviceInfo, btDevice: BluetoothDevice) : this(
        existingDevice.friendlyName,
        existingDevice.macAddress,
        existingDevice.productNumber ?: "",
        btDevice,
        (existingDevice as? DiscoveredDevice)?.serviceDataOptions,
        (existingDevice as? DiscoveredDevice)?.passkey,
        (existingDevice as? DiscoveredDevice)?.antId,
        existingDevice.unitId,
        existingDevice.modelType,
        null,
        existingDevice.resolveBtcMacAddress(),
        (existingDevice as? DiscoveredDevice)?.discoveryTime
    ) {
        // The check runs after the primary constructor has built the object, so a mismatch throws
        // and no instance is returned. Addresses are compared as plain, case-sensitive strings.
        if (existingDevice.macAddress != btDevice.address)
            throw IllegalArgumentException("Mac address mismatch between DiscoveredDevice and BluetoothDevice")
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * device is compared with BluetoothDevice.equals. Two records are equal only when every field
     * matches, rssi and discoveryTime included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoveredDevice) return false

        if (friendlyName != other.friendlyName) return false
        if (macAddress != other.macAddress) return false
        if (productNumber != other.productNumber) return false
        if (device != other.device) return false
        if (serviceDataOptions != other.serviceDataOptions) return false
        if (passkey != other.passkey) return false
        if (antId != other.antId) return false
        if (unitId != other.unitId) return false
        if (modelType != other.modelType) return false
        if (rssi != other.rssi) return false
        if (btcMacAddress != other.btcMacAddress) return false
        if (discoveryTime != other.discoveryTime) return false

        return true
    }

    /**
     * Folds the same fields, in the same order as equals, with the multiplier 31. Each null field
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = friendlyName.hashCode()
        result = 31 * result + macAddress.hashCode()
        result = 31 * result + productNumber.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + (serviceDataOptions?.hashCode() ?: 0)
        result = 31 * result + (passkey?.hashCode() ?: 0)
        result = 31 * result + (antId?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (modelType?.hashCode() ?: 0)
        result = 31 * result + (rssi?.hashCode() ?: 0)
        result = 31 * result + (btcMacAddress?.hashCode() ?: 0)
        result = 31 * result + (discoveryTime?.hashCode() ?: 0)
        return result
    }

    // Bit 0 of the service data options marks pair mode
    @PairModeAnnotation
    fun isPairMode() = (serviceDataOptions != null && (serviceDataOptions and 1) == 1)

    /**
     * True when pair mode is set or no service data options were advertised. For example, options
     * 2 gives false, 3 gives true and null gives true.
     */
    fun readyToPair() = isPairMode() || serviceDataOptions == null

    /**
     * Lists the same twelve fields in declaration order.
     */
    override fun toString(): String {
        return "DiscoveredDevice(friendlyName=$friendlyName, " +
            "macAddress=$macAddress, " +
            "productNumber=$productNumber, " +
            "device=$device, " +
            "serviceDataOptions=$serviceDataOptions, " +
            "passkey=$passkey, " +
            "antId=$antId, " +
            "unitId=$unitId, " +
            "modelType=$modelType, " +
            "rssi=$rssi, " +
            "btcMacAddress=$btcMacAddress, " +
            "discoveryTime=$discoveryTime)"
    }

    /**
     * discoveryTime is a var, so it is copied into a local; only then can the null check
     * smart-cast it for writeLong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val time = discoveryTime
        dest.run {
            writeString(friendlyName)
            writeString(macAddress)
            writeString(productNumber)
            // BluetoothDevice is itself Parcelable and is written with the same flags.
            writeParcelable(device, flags)
            // Each nullable number is preceded by 0 (absent) or 1 (present)
            if (serviceDataOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(serviceDataOptions)
            }
            // Strings need no presence marker, because writeString records null on its own.
            writeString(passkey)
            if (antId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(antId)
            }
            if (unitId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(unitId)
            }
            writeString(modelType)
            if (rssi == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rssi)
            }
            writeString(btcMacAddress)
            if (time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(time)
            }
        }
    }

    /**
     * Null optional fields are left out entirely instead of being written as JSON null. The device
     * is reduced to a nested object holding only its address.
     */
    fun toJson(): String {
        val jsonObject = JSONObject()

        jsonObject.run {
            put(KEY_FRIENDLY_NAME, friendlyName)
            put(KEY_MAC_ADDRESS, macAddress)
            put(KEY_PRODUCT_NUMBER, productNumber)
            put(KEY_DEVICE, JSONObject().put(KEY_DEVICE_ADDRESS, device.address))
            serviceDataOptions?.also { put(KEY_SERVICE_DATA_OPTIONS, it) }
            passkey?.also { put(KEY_PASSKEY, it) }
            antId?.also { put(KEY_ANT_ID, it) }
            unitId?.also { put(KEY_UNIT_ID, it) }
            modelType?.also { put(KEY_MODEL_TYPE, it) }
            rssi?.also { put(KEY_RSSI, it) }
            btcMacAddress?.also { put(KEY_BTC_ADDRESS, it) }
            discoveryTime?.also { put(KEY_DISCOVERY_TIME_MILLIS, it) }
        }

        return jsonObject.toString()
    }

    companion object {

        private const val KEY_FRIENDLY_NAME = "friendlyName"
        private const val KEY_MAC_ADDRESS = "macAddress"
        private const val KEY_PRODUCT_NUMBER = "productNumber"
        private const val KEY_DEVICE = "device"
        /**
         * The nested device object stores BluetoothDevice.address under this key.
         */
        private const val KEY_DEVICE_ADDRESS = "mAddress"
        private const val KEY_BTC_ADDRESS = "btcAddress"
        private const val KEY_SERVICE_DATA_OPTIONS = "serviceDataOptions"
        private const val KEY_PASSKEY = "passkey"
        private const val KEY_ANT_ID = "antId"
        private const val KEY_UNIT_ID = "unitId"
        private const val KEY_MODEL_TYPE = "modelType"
        private const val KEY_RSSI = "rssi"
        private const val KEY_DISCOVERY_TIME_MILLIS = "discoveryMillis"

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDevice> = DiscoveredDeviceCreator(16)

        // Stronger signal first; devices without RSSI sort before the rest
        @JvmField
        val RSSI_COMPARATOR = Comparator<DiscoveredDeviceInfo> { device1, device2 ->
            val rssi1 = device1.rssi
            val rssi2 = device2.rssi
            // Example: rssi1 -40 and rssi2 -70 give compareValues(-70, -40), which is negative, so
            // the -40 device comes first. Two nulls return 0 through the first branch.
            when {
                rssi1 == rssi2 -> 0
                rssi1 == null -> -1
                rssi2 == null -> 1
                else -> compareValues(rssi2, rssi1)
            }
        }
    }
}
