/*
 * Creates a server dive activity from the cloned detail of a manually entered offline dive. On
 * success the local record is purged, and the record and the server result are passed to
 * reportUploadFailure. Failures return false only when offline; otherwise each is logged, reported
 * with the detail and recorded as a revoked, blocked or error completion state, and true is
 * returned.
 */
package app.dive.sync

import app.database3.DatabaseQuery
import app.device2.OfflineDiveDetailRecord
import app.dive.util3.AppLogger
import app.dive.util3.CrashReporter
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ManualDive
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import retrofit2.HttpException

class ManualDiveUploadTask(private val detail: DiveDetail, private val record: OfflineDiveDetailRecord) {
    suspend fun run(): Boolean {
        val createdTimestamp = record.createdTimestamp
        return try {
            val diveToSave = ManualDive.fromDetail(detail)
            val result = DiveActivityApi.createDiveActivity(diveToSave, true, false)
            // Purging runs only after the create call returned, so a failed create keeps the
            // record.
            OfflineFenveTixManager.purgeRecord(record)
            OfflineFenveTixManager.reportUploadFailure(record, result)
            true
        } catch (e: Exception) {
            if (e is NetworkNotAvailableException) {
                AppLogger.info("OfflineFenveTixManager", "User is offline, unable to upload offline log.")
                return false
            }
            val statusCode = (e as? HttpException)?.code()
            // 412 is tested before the 4xx range, so it gets the revoked state rather than
            // blocked.
            if (statusCode == 412) {
                AppLogger.warn("OfflineFenveTixManager", "GDPR consent has been revoked for manual upload.", null)
                CrashReporter.reportSaveError(e, detail)
                OfflineFenveTixManager.dao.performInTransaction(
                    createdTimestamp,
                    DatabaseQuery.CompleteManualRevoked
                )
                return true
            }
            // Non-HTTP exceptions have a null status; for example 404 is blocked, while 500 or a
            // non-HTTP exception falls through to the error state.
            if (statusCode != null && statusCode in 400 until 500) {
                AppLogger.warn(
                    "OfflineFenveTixManager",
                    "Received a $statusCode error response. Blocking manual upload.",
                    null
                )
                CrashReporter.reportSaveError(e, detail)
                OfflineFenveTixManager.dao.performInTransaction(
                    createdTimestamp,
                    DatabaseQuery.CompleteManualBlocked
                )
                return true
            }
            ConstantMappers.logError("Failed to upload offline log: ", e, "OfflineFenveTixManager", null)
            CrashReporter.reportSaveError(e, detail)
            OfflineFenveTixManager.dao.performInTransaction(
                createdTimestamp,
                DatabaseQuery.CompleteManualError
            )
            true
        }
    }
}
