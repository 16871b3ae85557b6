/*
 * Uploads one picked image through the media service and reports a failure to the carousel entry's
 * progress. Any failure is logged and posted as Failed to the entry's progress, if there is one.
 * Cancellation is the only exception that propagates.
 */
package app.fenvetix.edit

import android.content.Context
import android.net.Uri
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.media.MediaService
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import kotlin.coroutines.cancellation.CancellationException

class UploadDiveImage(
    private val context: Context,
    private val uri: Uri,
    private val category: MediaServiceCategory,
    private val compressImage: Boolean,
    private val listener: UploadProgressListener,
    private val picker: PhotoUploadHelper,
    private val progressHolder: CarouselLocalImage?
) {

    /**
     * Any exception from the upload other than cancellation is logged and turned into a null result, so callers must
     * handle null.
     */
    suspend fun upload(): UploadedMedias? {
        return try {
            // The picker's allowMultiple flag is forwarded along with the category and the
            // compress option.
            MediaService.uploadImage(context, uri, category, compressImage, listener, picker.allowMultiple)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; otherwise the catch below would log
            // it and post Failed.
            throw e
        } catch (e: Exception) {
            AppLogger.error("PhotosHelper", "Failed to upload dive log image: $e", null)
            // postValue is used, so this can run off the main thread; with no progressHolder,
            // nothing is posted.
            progressHolder?.liveData?.postValue(ProgressInfo(ProgressState.Failed, null))
            null
        }
    }
}
