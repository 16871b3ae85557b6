/*
 * Handles a Retrofit JSON reply for one of two fetches, chosen by mode. A non-empty body is stored
 * in the shared map under "userData" or "criticalSwimSpeed", and the outcome is logged. Each reply
 * counts the latch down once: on data, on an empty or missing body, or on failure. A waiter on the
 * latch can then continue once every request has finished.
 */
package app.settings8

import app.charclass.TaggedDelegate
import app.util2.DynamicSettingsLogger
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

// mode 0 fetches the user data, any other value the critical swim speed.
class FetchCallback(
    private val owner: TaggedDelegate,
    private val latch: CountDownLatch,
    private val results: ConcurrentHashMap<String, String>,
    private val mode: Int
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        if (mode == 0) {
            (owner.secondary as DynamicSettingsLogger).logbackError("fetchUserData: Failed to fetch data with status.")
        } else {
            (owner.secondary as DynamicSettingsLogger).logbackError("fetchCriticalSwimSpeed: Failed to fetch data with status.")
        }
        // The latch is also counted down on failure, so a waiter is not held up by a request that
        // failed.
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val sb = response.body()
        // A null body gives length 0, so a missing body is logged as no data and nothing is put
        // into the map.
        val len = sb?.toString()?.length ?: 0
        if (mode == 0) {
            if (len > 0) {
                (owner.secondary as DynamicSettingsLogger).logDebug("fetchUserData: received data.")
                val c = sb.toString()
                results["userData"] = c
            }
            else {
                (owner.secondary as DynamicSettingsLogger).logbackError("fetchUserData: received no data.")
            }
        } else {
            if (len > 0) {
                (owner.secondary as DynamicSettingsLogger).logDebug("fetchCriticalSwimSpeed: received data.")
                val c = sb.toString()
                results["criticalSwimSpeed"] = c
            }
            else {
                (owner.secondary as DynamicSettingsLogger).logbackError("fetchCriticalSwimSpeed: received no data.")
            }
        }
        latch.countDown()
    }
}
