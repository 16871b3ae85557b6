package app.fenvetix.edit

import android.content.Context
import app.dive.util3.AppLogger

suspend fun awaitPhotoUploads(helper: PhotoUploadHelper, context: Context): List<Pair<Long, UploadFileResult>> {
  try {
    if (helper.uploadJobs == null) {
      AppLogger.debug2("PhotosHelper", "Starting image upload as it hasn't started")
      helper.restartUploads(context)
    }
    AppLogger.debug2("PhotosHelper", "Waiting for the upload to finish {${helper.uploadJobs}}")
    // await rethrows a failed job's exception, which triggers one restart below.
    return helper.uploadJobs?.map { (activityId, job) -> activityId to job.await() } ?: return emptyList()
  } catch (e: Exception) {
    // Waiting failed, so start the uploads again and wait for the new jobs
    helper.restartUploads(context)
  }
  // A failure during this second wait is not caught and reaches the caller.
  return helper.uploadJobs?.map { (activityId, job) -> activityId to job.await() } ?: return emptyList()
}
