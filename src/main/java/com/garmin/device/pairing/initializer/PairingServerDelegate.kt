/*
 * Declares the server operations that pairing needs; each reports through a PairingServerCallback
 * and may return a handle for cancelling. Only registerDevice and the DeviceData form of
 * removeDevice have no default. The other defaults complete at once, with null or, for the
 * blacklist check, an empty string, and return null or nothing. DeviceData derives the mac
 * address, unit id and product number from its deviceInfo.
 */
package com.garmin.device.pairing.initializer

import app.device4.DeviceRegistrationDto
import app.device4.DeviceInfo as GarminDevice
import app.pairing2.Cancellable
import app.pairing2.CancellableOperation
import app.pairing2.PairingConstants
import app.pairing2.RegistrationResult
import com.garmin.device.pairing.devices.DeviceInfoDTO
import org.json.JSONObject
import pairing2.PairingDeviceData

interface PairingServerDelegate {

    fun registerDevice(
        deviceData: DeviceData,
        callback: PairingServerCallback<RegistrationResult>
    ): Cancellable

    fun removeDevice(
        deviceData: DeviceData,
        isPrimaryUser: Boolean = true,
        callback: PairingServerCallback<PairingConstants>? = null
    ): CancellableOperation

    /**
     * Wraps the unit id in PairingDeviceData and forwards it to the DeviceData overload, so
     * implementers handle only one removal path.
     */
    fun removeDevice(
        deviceUnitId: Long,
        isPrimaryUser: Boolean = true,
        callback: PairingServerCallback<PairingConstants>? = null
    ): CancellableOperation {
        return removeDevice(
            PairingDeviceData(deviceUnitId),
            isPrimaryUser,
            callback
        )
    }

    /**
     * The default calls onComplete(null) synchronously, before it returns. Callers must therefore
     * accept a callback that runs during the call, and a null Cancellable.
     */
    fun getGCDeviceDto(
        unitId: Long?,
        productNumber: String,
        deviceApplicationKey: String?,
        callback: PairingServerCallback<GarminDevice>
    ): Cancellable? {
        callback.onComplete(null)
        return null
    }

    fun checkDeviceRegistration(
        deviceData: DeviceData,
        callback: PairingServerCallback<DeviceRegistrationDto>
    ): Cancellable? {
        callback.onComplete(null)
        return null
    }

    fun updateDeviceConnectionInfo(
        deviceData: DeviceData,
        deviceCapabilities: String,
        isBle: Boolean,
        encryptionDiversifier: String?,
        rand: String?,
        longTermKey: String?,
        callback: PairingServerCallback<JSONObject>,
    ): Cancellable? {
        callback.onComplete(null)
        return null
    }

    /**
     * The callback is optional, so with null this default does nothing. The `in String` projection
     * also accepts callbacks typed to a supertype of String.
     */
    fun checkDeviceFirmwareUpdate(
        deviceData: DeviceData,
        callback: PairingServerCallback<in String>? = null
    ): Cancellable? {
        callback?.onComplete(null)
        return null
    }

    /**
     * The default reports an empty string through onComplete and gives the caller nothing to
     * cancel.
     */
    fun checkSystemBondingBlacklist(callback: PairingServerCallback<in String>) {
        callback.onComplete("")
    }

    interface DeviceData {
        val macAddress: String? get() = deviceInfo?.macAddress

        /**
         * Yields -1 when deviceInfo is null.
         */
        val deviceUnitID: Long get() = deviceInfo?.unitId ?: -1

        val deviceProductNbr: String? get() {
            val deviceInfo = this.deviceInfo
            // Non-positive product numbers count as absent: 0 or -5 give null, while 1234 gives
            // "1234".
            return if (deviceInfo == null || deviceInfo.productNumber <= 0) {
                null
            } else {
                deviceInfo.productNumber.toString()
            }
        }

        val deviceInfo: DeviceInfoDTO?

        fun getGarminDeviceXMLBytes(): ByteArray? {
            return null
        }
    }

    interface PairingServerCallback<T> {
        /**
         * The result may be null, and every default above that uses this callback passes null
         * except checkSystemBondingBlacklist.
         */
        fun onComplete(result: T?)
        fun onFailure(e: Throwable)
    }
}
