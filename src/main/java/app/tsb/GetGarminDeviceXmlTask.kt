/*
 * Fetches the device XML from TsbApi, logging any exception under the connection-manager tag and
 * returning null instead of rethrowing it.
 */
package app.tsb

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.tsb.api.TsbApi

class GetGarminDeviceXmlTask {
    suspend operator fun invoke(): String? {
        return try {
            TsbApi.getGdxml()
        } catch (e: Exception) {
            AppLogger.error2("TSBConnectionManager", "Failed to get garmin device xml.", e)
            null
        }
    }
}
