/*
 * Fetches the registered-device list and hands it to the callback. onComplete gets the parsed
 * JSONArray, and onFailure gets a thrown request error, a non-success status, a null or empty
 * body, unparsable JSON, or any later error.
 */
package app.device.retrieval

import app.device.connection.DeviceConnectionApi
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import retrieval.DeviceListCallback

suspend fun getRegisteredDevices(retriever: GcDeviceRetriever, callback: DeviceListCallback) {
    val resp = try {
        val s = retriever.createNetworkService().create(DeviceConnectionApi::class.java)
        s.getRegisteredDevices()
    } catch (t: Throwable) {
        retriever.logger.error("getRegisteredDevices failed", t)
        callback.onFailure(t)
        return
    }
    try {
        val httpResponse = resp.raw()
        if (httpResponse.isSuccessful) {
            val responseBody = resp.body() as ResponseBody?
            val jsonString = responseBody?.string()
            if (jsonString != null && jsonString.isNotEmpty()) {
                try {
                    val array = JSONArray(jsonString)
                    retriever.logger.debug("getRegisteredDevices success, device count ${array.length()}")
                    callback.onComplete(array)
                    return
                } catch (e2: JSONException) {
                    retriever.logger.error("getRegisteredDevices parsing response failed", e2)
                }
            }
        }
        retriever.logger.error("getRegisteredDevices failed ${httpResponse.code}")
        callback.onFailure(Throwable("response code ${httpResponse.code}"))
    } catch (t2: Throwable) {
        retriever.logger.error("getRegisteredDevices failed", t2)
        callback.onFailure(t2)
    }
}
