package app.dive.sync

import dive.records.TsbSonarFitRecord
import app.dive.fit.FitUploadService
import app.dive.util3.AppLogger

class UploadFitFileJob(
    private val fitInfo: TsbSonarFitRecord
) {
    /**
     * Any exception returns false and leaves fitInfo in pending.
     */
    suspend fun run(): Boolean {
        return try {
            // A missing local file skips the upload, but the queue still advances and fitInfo
            // leaves pending.
            FitFileSyncManager.getFitFileFor(fitInfo)
                .takeIf { it.exists() }
                ?.also {
                    FitUploadService.instance.upload(fitInfo.createdTimestamp, it, "FIT_TYPE_66")
                }
            FitFileSyncManager.uploadNext(fitInfo.toRecordId())
            FitFileSyncManager.updatePending { pending -> pending - fitInfo }
            true
        } catch (ex: Exception) {
            AppLogger.error("TsbSonarFitManager", "Failed to upload Sonar fit data: ${ex.message}", null)
            false
        }
    }
}
