/*
 * Awaits every photo upload job held by the helper and pairs each UUID with its job's result,
 * starting the uploads first if no jobs exist yet. If waiting throws, the uploads are restarted
 * once and the new jobs are awaited; a second failure propagates to the caller.
 */
package app.fenvetix.edit

import android.content.Context
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import java.util.UUID
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun awaitPhotoUploads(helper: PhotoUploadHelper, context: Context): List<Pair<UUID, UploadedMedias?>> {
  try {
    if (helper.uploadJobs == null) {
      AppLogger.debug2("PhotosHelper", "Starting image upload as it hasn't started")
      helper.restartUploads(context)
    }
    AppLogger.debug2("PhotosHelper", "Waiting for the upload to finish {${helper.uploadJobs}}")
    return helper.uploadJobs?.map { (uuid, job) -> uuid to job.await() as UploadedMedias? } ?: return emptyList()
  } catch (e: Exception) {
    // Throws CancellationException if this coroutine was cancelled, so cancellation is not
    // answered with a restart.
    currentCoroutineContext().ensureActive()
    // Waiting failed, so start the uploads again and wait for the new jobs
    helper.restartUploads(context)
  }
  return helper.uploadJobs?.map { (uuid, job) -> uuid to job.await() as UploadedMedias? } ?: return emptyList()
}
