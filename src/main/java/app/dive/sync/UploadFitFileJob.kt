package app.dive.sync

import dive.records.RecordId
import dive.records.TsbSonarFitRecord
import app.dive.fit.FitUploadService
import app.dive.util3.AppLogger
import app.offlinesync.DiveSetTransform

class UploadFitFileJob(
    private val fitInfo: TsbSonarFitRecord
) {
    /**
     * Any exception returns false and leaves fitInfo out of the uploaded files.
     */
    suspend fun run(): Boolean {
        return try {
            // A missing local file skips the upload, but the queue still advances and fitInfo's id
            // joins the uploaded files.
            FitFileSyncManager.getFitFileFor(fitInfo)
                .takeIf { it.exists() }
                ?.also {
                    FitUploadService.instance.upload(fitInfo.createdTimestamp, it, "FIT_TYPE_66")
                }
            FitFileSyncManager.uploadNext(fitInfo.toRecordId())
            FitFileSyncManager.updateUploadedFiles { DiveSetTransform(fitInfo, 2)(it) as Set<RecordId> }
            true
        } catch (ex: Exception) {
            AppLogger.error("TsbSonarFitManager", "Failed to upload Sonar fit data: ${ex.message}", null)
            false
        }
    }
}
