/*
 * Fetches the dive's detail with getDetail's default arguments and discards it. A null result or
 * any thrown Exception is only logged and never rethrown.
 */
package app.notification2

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

suspend fun updateNotificationCoroutine(diveId: Long) {
    try {
        DiveActivityApi.getDetail(diveId)
            ?: throw Exception("Could not fetch detail on update notification")
    } catch (e: Exception) {
        AppLogger.error("DiveNotificationHandler", "Failed to get updated dive detail. " + e.message)
    }
}
