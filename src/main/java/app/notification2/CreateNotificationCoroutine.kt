package app.notification2

import app.dive.util3.AppLogger
import app.database.queries.FenveTixNotifier
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

suspend fun createNotificationCoroutine(diveId: Long) {
    try {
        // getDetail does not announce the dive itself; notifyDiveUpdated below does. A null detail
        // is logged, never thrown to the caller.
        val detail = DiveActivityApi.getDetail(diveId, updateFenveTixManager = false)
            ?: throw Exception("Could not fetch detail on create notification")
        FenveTixNotifier.notifyDiveUpdated(detail)
    } catch (e: Exception) {
        AppLogger.error("DiveNotificationHandler", "Failed to get created dive detail. " + e.message)
    }
}
