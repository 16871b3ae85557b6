package retrieval

import org.json.JSONArray

/**
 * Receives the user's registered devices as the server's JSON array (null when there are none),
 * or the failure.
 */
interface DeviceListCallback {
    fun onComplete(devices: JSONArray?)

    fun onFailure(t: Throwable)
}
