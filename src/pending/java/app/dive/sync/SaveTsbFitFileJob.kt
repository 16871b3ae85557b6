/*
 * Saves a TSB sonar fit record once. A record that fitFileDao already holds for the same activity
 * source and timestamp is skipped with a debug log. Otherwise the record is added, parentDir and
 * bytes are handed on, and the linked FenveTix is updated. On failure the error is logged,
 * parentDir is passed to DeleteFitFileCoroutine and the exception is rethrown.
 */
package app.dive.sync

import dive.records.TsbSonarFitRecord
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData

class SaveTsbFitFileJob(
    private val fitInfo: TsbSonarFitRecord,
    private val bytes: ByteArray
) {
    suspend fun run() {
        val exists = FitFileSyncManager.fitFileDao.getFitFile(fitInfo.activityIdSource, fitInfo.createdTimestamp)

        if (exists != null) {
            AppLogger.debug("TsbSonarFitManager", "Found already known tsb fit file, ignoring.")
        } else {
            AppLogger.debug("TsbSonarFitManager", "Adding tsb sensor fit file to db")

            val parentDir = FitFileSyncManager.getFitFileFor(fitInfo)

            try {
                FitFileSyncManager.fitFileDao.addFitFile(fitInfo)

                sf.p0_2.i(parentDir)
                ef.j_2.T(parentDir, bytes)

                // A missing FenveTix skips this step; the copy starts from editedDetail and sets
                // tsbData to the record's device info with a null second field.
                DevVideoClickListener.getFenveTix(fitInfo.fenveTixId)?.also { fenveTix ->
                    val updatedFenveTix = fenveTix.copy(
                        detail = fenveTix.editedDetail.copy(
                            tsbData = TsbData(fitInfo.tsbData.deviceInfo, null),
                        )
                    )
                    DevVideoClickListener.offlineDiveDao.updateFenveTix(updatedFenveTix)
                }
            } catch (ex: Exception) {
                AppLogger.error("TsbSonarFitManager", "Failed to save tsb sensor fit file: ${ex.message}", null)
                // Remove the partially saved file before rethrowing
                kotlinx.coroutines.coroutineScope {
                    DeleteFitFileCoroutine(parentDir)
                }
                // Rethrowing after cleanup lets the caller see the original failure.
                throw ex
            }
        }
    }
}
