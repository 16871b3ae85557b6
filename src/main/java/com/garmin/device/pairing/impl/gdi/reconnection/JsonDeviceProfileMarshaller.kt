/*
 * Converts a DeviceProfile to a flat JSON object keyed by the companion constants and parses such
 * a string back. toJson writes the ten profile fields and fromJson reads the same keys, so both
 * methods depend on one shared key set. Parsing problems produce null instead of an exception.
 */
package com.garmin.device.pairing.impl.gdi.reconnection

import com.garmin.device.datatypes.DeviceProfile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Implementation of [DeviceProfileMarshaller] that uses Json for marshalling device profiles. */
internal class JsonDeviceProfileMarshaller : DeviceProfileMarshaller {
    override fun toJson(deviceProfile: DeviceProfile): String {
        val jsonObject = JSONObject()
        jsonObject.put(UNIT_ID, deviceProfile.unitId)
        jsonObject.put(PRODUCT_NUMBER, deviceProfile.productNumber)
        jsonObject.put(DEVICE_NAME, deviceProfile.deviceName)
        jsonObject.put(SOFTWARE_VERSION, deviceProfile.softwareVersion)
        jsonObject.put(MAC_ADDRESS, deviceProfile.macAddress)
        jsonObject.put(CONNECTION_TYPE, deviceProfile.connectionType)
        // The flags are stored as a JSON array, which fromJson walks index by index to rebuild
        // them.
        jsonObject.put(CONFIGURATION, JSONArray(deviceProfile.configurationFlags))
        // With org.json, putting a null value removes the key, so a profile without a dual pairing
        // address produces JSON with no such key at all.
        jsonObject.put(DUAL_PAIRING_MAC_ADDRESS, deviceProfile.dualPairingMacAddress)
        jsonObject.put(SUPPORTS_MULTI_LINK, deviceProfile.isMultiLinkSupported)
        jsonObject.put(BLUETOOTH_LIMITATION, deviceProfile.bluetoothLimitation)
        return jsonObject.toString()
    }

    /**
     * Malformed JSON, a missing required key, or a value of the wrong type throws JSONException,
     * which is caught below and turned into null.
     */
    override fun fromJson(json: String): DeviceProfile? {
        return try {
            val jsonObject = JSONObject(json)
            val unitId: Long = jsonObject.getLong(UNIT_ID)
            val productNumber: Int = jsonObject.getInt(PRODUCT_NUMBER)
            val deviceName: String = jsonObject.getString(DEVICE_NAME)
            val softwareVersion: Int = jsonObject.getInt(SOFTWARE_VERSION)
            val macAddress: String = jsonObject.getString(MAC_ADDRESS)
            val connectionType: Int = jsonObject.getInt(CONNECTION_TYPE)
            val jsonFlags: JSONArray = jsonObject.getJSONArray(CONFIGURATION)
            // Collected into a set, so repeated flags collapse; for example, [3, 3, 5] becomes {3,
            // 5}.
            val configurationFlags = mutableSetOf<Int>()
            for (i in 0 until jsonFlags.length()) {
                configurationFlags.add(jsonFlags.getInt(i))
            }
            // The dual pairing address is the only optional key; every other read uses a get call
            // that throws when the key is absent.
            val dualPairingMacAddress =
                jsonObject.optString(DUAL_PAIRING_MAC_ADDRESS, null) // mac address may be null.
            val supportsMultiLink: Boolean = jsonObject.getBoolean(SUPPORTS_MULTI_LINK)
            val bluetoothLimitation: Int = jsonObject.getInt(BLUETOOTH_LIMITATION)

            DeviceProfile(
                unitId,
                productNumber,
                deviceName,
                softwareVersion,
                macAddress,
                connectionType,
                configurationFlags,
                dualPairingMacAddress,
                supportsMultiLink,
                bluetoothLimitation
            )
        } catch (jsonEx: JSONException) {
            // ignore; no device profile is returned
            null
        }
    }

    /**
     * Changing any of these values makes strings that were already serialized unreadable, because
     * fromJson would no longer find the old keys.
     */
    companion object {
        const val UNIT_ID = "unitId"
        const val PRODUCT_NUMBER = "productNumber"
        const val DEVICE_NAME = "deviceName"
        const val SOFTWARE_VERSION = "softwareVersion"
        const val MAC_ADDRESS = "macAddress"
        const val CONNECTION_TYPE = "connectionType"
        const val CONFIGURATION = "configuration"
        const val DUAL_PAIRING_MAC_ADDRESS = "dualPairingMacAddress"
        const val SUPPORTS_MULTI_LINK = "supportsMultiLink"
        const val BLUETOOTH_LIMITATION = "bluetoothLimitation"
    }
}
