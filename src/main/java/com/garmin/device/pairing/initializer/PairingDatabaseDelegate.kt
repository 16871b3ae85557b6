package com.garmin.device.pairing.initializer

import android.content.Context
import app.cache.xml.XmlCache
import app.device4.DeviceInfo as GarminDevice
import app.dive.util2.isConnectionEstablished
import app.rensalia.proto.DeviceInfo2
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import pairing.PermissionsConfigUtil
import pairing.SettingsHelper
import java.util.UUID

/**
 * Describes persistence for this library. You can use an ORM or whatever you like to save
 * and load values here.
 */
interface PairingDatabaseDelegate : XmlCache {
    /**
     * Exactly one of these is expected per operation: onComplete with a possibly null result, or
     * onFailure.
     */
    interface PairingDatabaseCallback<T> {
        fun onComplete(result: T?)
        fun onFailure(e: Throwable)
    }

    /**
     * @param context The context.
     * @param deviceUnitID The unit id
     * @param productNumber The hardware product number
     * @param callback The callback
     */
    fun deleteFromAppDatabase(
        context: Context,
        deviceUnitID: Long,
        productNumber: String?,
        callback: PairingDatabaseCallback<Void>?
    )

    /**
     * Delete device from app database and clear any BT pairing
     *
     * @param deviceUnitId The unit id
     */
    fun clearPairing(deviceUnitId: Long) {
        val context = PairingInitializer.getDataCallback().appContext
        // No product number and no callback are passed, so the outcome of the deletion is not
        // reported.
        deleteFromAppDatabase(context, deviceUnitId, null, null)
    }

    /**
     * Implements whether a device has been saved on-device here.
     *
     * @param deviceUnitId The queried unit id
     * @return Whether the device has been saved in this implementor.
     */
    fun isSaved(deviceUnitId: Long): Boolean {
        // A device counts as saved when at least one MAC address is stored for its unit id.
        return getMacAddresses(deviceUnitId).isNotEmpty()
    }

    /**
     * Returns mac addresses for the given unique id
     */
    fun getMacAddresses(deviceUnitId: Long): Map<Int, String>

    /**
     * @param device The device
     * @return The [Pair] of: The XML text version of the device and the EntryKey for that device
     */
    override fun getSavedGarminDeviceXML(device: DeviceInfo2): Pair<ByteArray?, UUID?>

    /**
     * Updates the saved XML
     *
     * @param device The full device definition
     * @param updatedXml The full xml for the device + the "entry key" of the device
     */
    override fun updateGarminDeviceXML(
        device: DeviceInfo2,
        updatedXml: Pair<ByteArray, UUID>
    )

    /**
     * Updates the saved XML with a fixed placeholder entry id, unless the device's connection id
     * passes [isConnectionEstablished].
     *
     * @param device The full device definition
     * @param updatedXml The full xml raw bytes for the device
     */
    @Deprecated("Pass the XML together with its entry id instead")
    fun updateGarminDeviceXML(device: DeviceInfo2, updatedXml: ByteArray) {
        // Nothing is written when the connection is established. Otherwise every device written
        // this way gets the same fixed entry id, UUID(0, 65533).
        if (!isConnectionEstablished(device.connectionId))
            updateGarminDeviceXML(device, Pair(updatedXml, UUID(0, 65533)))
    }

    /**
     * By default, this asks [SettingsHelper.getFeatureEnabled] with the device's [com.garmin.device.pairing.setup.HandshakeOptions].
     * You can save this in any data source that you wish.
     *
     * @param device The full device definition
     * @param feature The feature ID to query
     * @return Can do a given permission
     *
     * @see .savePermission
     * @see .recordExists
     */
    fun hasPermission(device: DeviceInfo2, feature: Int): Boolean {
        // A null answer from the feature lookup counts as not granted.
        return SettingsHelper.getFeatureEnabled(
            feature,
            PairingInitializer.getDataCallback().getHandshakeOptions(device.productNumber.toString(), PermissionsConfigUtil.isBle(device))
        )
            ?: false
    }

    /**
     * For saving a boolean value on if a given permission is on or off
     *
     * @param device The full device definition
     * @param feature The feature ID to enable/disable
     * @param grantPermission The permission to enable/disable
     */
    fun savePermission(device: DeviceInfo2, feature: Int, grantPermission: Boolean) {
    }

    /**
     * @param device The full device definition
     * @param feature The feature ID to query
     * @return If the database record exists, or -1 if it doesn't.
     *
     * @see .hasPermission
     * @see .savePermission
     */
    fun recordExists(device: DeviceInfo2, feature: Int): Long = -1L

    /**
     * Saves the paired device, its keys and its XML, then reports the outcome to [callback].
     */
    @Suppress("deprecation")
    fun savePostPairing(
        pairingState: PairingState,
        context: Context,
        commaDelimitedCategories: String?,
        callback: PairingDatabaseCallback<Void>
    ) {
        // Any Exception reaches onFailure, including the NullPointerException thrown when
        // deviceInfo is null.
        try {
            saveToDatabase(
                pairingState.deviceInfo!!,
                pairingState.deviceDto?.applicationKey,
                pairingState.deviceDto,
                pairingState.gbleEdiv, pairingState.gbleRand, pairingState.gbleLongTermKey
            )

            // The XML is saved only after the keys. It is skipped when there are no bytes, and
            // without an id it goes through the deprecated path, which may not write.
            pairingState.getGarminDeviceXMLBytes()?.let { xmlBytes ->
                pairingState.garminDeviceXMLId?.let { id ->
                    updateGarminDeviceXML(pairingState.deviceInfo!!, Pair(xmlBytes, id))
                } ?: run {
                    updateGarminDeviceXML(pairingState.deviceInfo!!, xmlBytes)
                }
            }

            // This is reached only if both the database save and the XML update returned normally.
            callback.onComplete(null)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    /**
     * Save to a custom DB
     */
    fun saveToDatabase(
        device: DeviceInfoDTO,
        applicationKey: String?,
        deviceDto: GarminDevice?,
        gbleEdiv: ByteArray?,
        gbleRand: ByteArray?,
        gbleLongTermKey: ByteArray?
    )

    /**
     * The default ignores new authentication keys, so implementers override it to persist them.
     */
    fun updateGarminAuth(macAddress: String, ediv: ByteArray, rand: ByteArray, ltk: ByteArray) {}
}
