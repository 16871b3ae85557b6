/*
 * Uploads a cached record's changelog and FIT file as concurrent async jobs in the caller's scope,
 * then awaits them, changelog first. When both finish, the local record is purged, updated dives
 * are announced and the delayed auto refresh is restarted. Any exception goes to handleFailure,
 * which logs it and stores a database completion state that depends on the error. The result is
 * false only when the network is unavailable; every other outcome returns true.
 */
package app.dive.sync

import app.devicesync2.AutoRefreshUtil
import app.devicesync2.RefreshTimerTask
import app.database3.DatabaseQuery
import app.device2.OfflineDiveDetailRecord
import app.dive.util3.AppLogger
import app.database.queries.FenveTixNotifier
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.OfflineChangelog
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.HttpException
import java.util.Timer
import java.util.TimerTask

/**
 * Uploads the cached changelog and FIT file of an offline dive record and
 * records the outcome of the upload.
 */
class ChangelogUploadTask(private val record: OfflineDiveDetailRecord) {
    suspend fun run(coroutineScope: CoroutineScope): Boolean {
        val createdTimestamp = record.createdTimestamp
        try {
            // A FIT file that is not on disk counts as absent, so no FIT upload starts.
            val fitFile =
                OfflineFenveTixManager.fitFileFor(createdTimestamp)
                    .takeIf { it.exists() }
            val serialNumber = record.originalDetail.deviceInfo?.serialNumber

            // The FIT upload needs both a file and a device serial number; if either is missing,
            // it is skipped.
            val fitUpload =
                if (fitFile != null && serialNumber != null) {
                    coroutineScope.async { FitFileUploadTask(serialNumber, fitFile).run() }
                } else null

            val changelog = OfflineChangelog.fromRecord(record)
            val postChangelog = changelog?.let {
                coroutineScope.async { ChangelogPoster(it).post() }
            }

            // If the changelog post throws, the FIT job is not awaited here and the exception goes
            // straight to handleFailure.
            postChangelog?.await()
            try {
                fitUpload?.await()
            } catch (e: Exception) {
                // After rewrapping, an HttpException or NetworkNotAvailableException from the FIT
                // upload no longer matches the type checks in handleFailure, so it lands in the
                // generic error branch.
                throw Exception(e.message, e)
            }

            // Reached only when neither await threw.
            OfflineFenveTixManager.purgeRecord(record)

            // Notification and refresh run only when something was sent; a record with no
            // changelog and no FIT file skips them.
            if (changelog != null || fitFile != null) {
                if (record.effectiveDetail().id != null) {
                    FenveTixNotifier.notifyDivesUpdated(listOf(record.effectiveDetail()), false)
                }
                // Restart the delayed auto refresh
                AutoRefreshUtil.refreshTimer?.cancel()
                AutoRefreshUtil.refreshTimer = null
                // The refresh task fires after 3000 ms; a second task at the same delay cancels
                // the timer so its thread does not stay alive, and the refresh task is stored so
                // the next upload can cancel it.
                val timer = Timer("AutoRefresh")
                val refreshTask = RefreshTimerTask(1)
                timer.schedule(refreshTask, 3000L)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                    }
                }, 3000L)
                AutoRefreshUtil.refreshTimer = refreshTask
                OfflineFenveTixManager.reportUploadFailure(record, record.effectiveDetail())
            }
            return true
        } catch (e: Exception) {
            return handleFailure(e)
        }
    }

    private suspend fun handleFailure(e: Exception): Boolean {
        if (e is NetworkNotAvailableException) {
            AppLogger.info("OfflineFenveTixManager", "User is offline, unable to upload offline log.")
            return false
        }
        val statusCode = (e as? HttpException)?.code()
        val createdTimestamp = record.createdTimestamp
        when {
            statusCode == 409 -> {
                AppLogger.warn(
                    "OfflineFenveTixManager",
                    "A more recent log has already been uploaded. Deleting local changes.",
                    null
                )
                OfflineFenveTixManager.purgeRecord(record)
            }

            // 412 must come before the 4xx range, since when takes the first matching branch.
            statusCode == 412 -> {
                AppLogger.warn(
                    "OfflineFenveTixManager",
                    "GDPR consent has been revoked for cached edit.",
                    null
                )
                OfflineFenveTixManager.dao.performInTransaction(
                    createdTimestamp,
                    DatabaseQuery.CompleteCachedEditRevoked
                )
            }

            statusCode in 400 until 500 -> {
                AppLogger.warn(
                    "OfflineFenveTixManager",
                    "Received a $statusCode error response. Blocking further uploads.",
                    null
                )
                OfflineFenveTixManager.dao.performInTransaction(
                    createdTimestamp,
                    DatabaseQuery.CompleteCachedEditBlocked
                )
            }

            else -> {
                ComposeHelpers.logError(
                    "Failed to upload offline changelog: ",
                    e.message,
                    "OfflineFenveTixManager",
                    null
                )
                OfflineFenveTixManager.dao.performInTransaction(
                    createdTimestamp,
                    DatabaseQuery.CompleteCachedEditError
                )
            }
        }
        return true
    }
}
