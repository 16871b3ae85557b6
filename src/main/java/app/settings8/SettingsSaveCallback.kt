/*
 * Tracks one save request within a batch. The shared list holds the pairs still waiting to be
 * saved, and this callback removes its own pair only when the HTTP response is successful, so
 * failed saves stay in the list. Each outcome (success, HTTP error or transport failure) counts
 * the shared latch down exactly once, which releases a thread awaiting the batch. The index only
 * picks the log label: 0 device settings, 1 intensity minutes, 2 its calculation method, 3 floors
 * climbed, 4 steps, 5 run options, and anything else walk options.
 */
package app.settings8

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for a settings save.
 * On success, removes [pair] from [jsonDataList]. On failure, leaves it in place.
 * Always counts down [latch] regardless of outcome.
 */
class SettingsSaveCallback<T>(
    val latch: CountDownLatch,
    val jsonDataList: ArrayList<Pair<String, String>>,
    val pair: Pair<String, String>,
    val index: Int,
) : Callback<T> {
    /**
     * Transport failures, such as no connection, land here. The pair is left in jsonDataList and
     * only the latch changes.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (index) {
            0 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveDeviceSettings: failed.")
                latch.countDown()
            }
            1 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveIntensityMinutes: failed.")
                latch.countDown()
            }
            2 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveIntensityMinutesCalcMethod: failed.")
                latch.countDown()
            }
            3 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveFloorClimbed: failed.")
                latch.countDown()
            }
            4 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveSteps: failed.")
                latch.countDown()
            }
            5 -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveRunOptions: failed .")
                latch.countDown()
            }
            else -> {
                DeviceSettingsDataLoader.LOG.logbackError("saveWalkOptions: failed.")
                latch.countDown()
            }
        }
    }

    /**
     * isSuccessful on the raw response is true only for status codes 200 to 299. A 400 or 500
     * reply therefore keeps the pair in the list, even though the call itself completed.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (index) {
            0 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveDeviceSettings: success.")
                    // remove takes out the first element equal to pair, and Pair equality compares
                    // both strings. If the list holds two identical pairs, only one is removed.
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveDeviceSettings: failed.")
                }
                // The count-down comes after the list change, so a thread released from await on
                // this latch sees the removal.
                latch.countDown()
            }
            1 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveIntensityMinutes: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveIntensityMinutes: failed.")
                }
                latch.countDown()
            }
            2 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveIntensityMinutesCalcMethod: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveIntensityMinutesCalcMethod: failed.")
                }
                latch.countDown()
            }
            3 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveFloorClimbed: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveFloorClimbed: failed.")
                }
                latch.countDown()
            }
            4 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveSteps: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveSteps: failed.")
                }
                latch.countDown()
            }
            5 -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveRunOptions: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveRunOptions: failed .")
                }
                latch.countDown()
            }
            else -> {
                if (response.raw().isSuccessful) {
                    DeviceSettingsDataLoader.LOG.logDebug("saveWalkOptions: success.")
                    jsonDataList.remove(pair)
                } else {
                    DeviceSettingsDataLoader.LOG.logbackError("saveWalkOptions: failed.")
                }
                latch.countDown()
            }
        }
    }
}
