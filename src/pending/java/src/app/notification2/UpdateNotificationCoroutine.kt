package app.notification2

import app.logging.logError
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

suspend fun updateNotificationCoroutine(diveId: Long) {
    try {
        // Failures, including a null detail, are logged here instead of reaching the caller.
        DiveActivityApi.getDetail(diveId)
            ?: throw Exception("Could not fetch detail on update notification")
    } catch (e: Exception) {
        logError("Failed to get updated dive detail. ", e.message, "DiveNotificationHandler", null)
    }
}
