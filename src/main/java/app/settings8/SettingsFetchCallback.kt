/*
 * Receives the result of one settings fetch, records it in a shared map and then counts down a
 * shared latch once, so a thread waiting on the latch resumes after the expected number of
 * callbacks have run. The index picks the map key: 0 device, 1 goals, 2 steps, 3 runOptions, and
 * any other value walkOptions. A failure stores null under the key. A success stores the body's
 * toString, which is null when the body is null.
 */
package app.settings8

import java.util.HashMap
import java.util.concurrent.CountDownLatch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for a settings fetch.
 * Stores the response body as a string (or null on failure) into [results]
 * under the key chosen by [index], then counts down [latch].
 */
class SettingsFetchCallback<T>(
    val results: HashMap<String, String?>,
    val latch: CountDownLatch,
    val index: Int,
) : Callback<T> {
    /**
     * Every branch counts the latch down exactly once, so a failed fetch never leaves the waiting
     * thread blocked.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (index) {
            0 -> {
                DeviceSettingsDataLoader.LOG.logbackError("Device Settings Call: Failed to fetch .")
                results["device"] = null
                latch.countDown()
            }
            1 -> {
                DeviceSettingsDataLoader.LOG.logbackError("Goal Settings Call: Failed to fetch.")
                results["goals"] = null
                latch.countDown()
            }
            2 -> {
                DeviceSettingsDataLoader.LOG.logbackError("Step Settings Call: Failed to fetch.")
                results["steps"] = null
                latch.countDown()
            }
            3 -> {
                DeviceSettingsDataLoader.LOG.logbackError("Run Options Settings Call: Failed to fetch.")
                results["runOptions"] = null
                latch.countDown()
            }
            else -> {
                DeviceSettingsDataLoader.LOG.logbackError("Walk Options Settings Call: Failed to fetch.")
                results["walkOptions"] = null
                latch.countDown()
            }
        }
    }

    /**
     * A non-2xx reply also arrives here. Retrofit then gives a null body, so the key maps to null
     * just as on failure, and the reader cannot tell the two cases apart.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (index) {
            0 -> {
                DeviceSettingsDataLoader.LOG.logDebug("Device Settings fetch call success.")
                results["device"] = response.body()?.toString()
                latch.countDown()
            }
            1 -> {
                DeviceSettingsDataLoader.LOG.logbackError("Goal Settings fetch call success.")
                results["goals"] = response.body()?.toString()
                latch.countDown()
            }
            2 -> {
                DeviceSettingsDataLoader.LOG.logDebug("Steps Settings fetch call success.")
                results["steps"] = response.body()?.toString()
                latch.countDown()
            }
            3 -> {
                DeviceSettingsDataLoader.LOG.logDebug("Run Options Settings fetch call success.")
                results["runOptions"] = response.body()?.toString()
                latch.countDown()
            }
            else -> {
                DeviceSettingsDataLoader.LOG.logDebug("Walk Options Settings fetch call success.")
                results["walkOptions"] = response.body()?.toString()
                latch.countDown()
            }
        }
    }
}
