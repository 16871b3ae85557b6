/*
 * Turns a JSON string, such as the text ProbeManager reloads from preferences, back into a
 * DiscoveredDevice, or null when the JSON is malformed. Four values are required, and each other
 * field becomes null when its key is absent.
 */
package syvotra

import android.bluetooth.BluetoothAdapter
import com.garmin.device.discovery.DiscoveredDevice
import org.json.JSONException
import org.json.JSONObject

internal class DiscoveredDeviceParser : (String) -> DiscoveredDevice? {
    override fun invoke(json: String): DiscoveredDevice? {
        return try {
            val obj = JSONObject(json)
            val friendlyName = obj.getString("friendlyName")
            val macAddress = obj.getString("macAddress")
            val productNumber = obj.getString("productNumber")
            // The nested "device" object supplies the Bluetooth address that the default adapter
            // turns into a BluetoothDevice.
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(obj.getJSONObject("device").getString("mAddress"))
            // Optional keys are read only when present, but a present key with the wrong type
            // still throws JSONException, so the whole result becomes null.
            val serviceDataOptions = if (obj.has("serviceDataOptions")) obj.getInt("serviceDataOptions") else null
            val passkey = if (obj.has("passkey")) obj.getString("passkey") else null
            val antId = if (obj.has("antId")) obj.getLong("antId") else null
            val unitId = if (obj.has("unitId")) obj.getLong("unitId") else null
            val modelType = if (obj.has("modelType")) obj.getString("modelType") else null
            val rssi = if (obj.has("rssi")) obj.getInt("rssi") else null
            val btcAddress = if (obj.has("btcAddress")) obj.getString("btcAddress") else null
            val discoveryTime = if (obj.has("discoveryMillis")) obj.getLong("discoveryMillis") else null
            DiscoveredDevice(friendlyName, macAddress, productNumber, device, serviceDataOptions, passkey, antId, unitId, modelType, rssi, btcAddress, discoveryTime)
        }catch (t : JSONException) {
            null
        }
    }

    companion object {
        val PARSER = DiscoveredDeviceParser()
    }
}
