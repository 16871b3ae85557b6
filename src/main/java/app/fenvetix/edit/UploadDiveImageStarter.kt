/*
 * Starts an image upload from a suspending caller and returns its result. The upload runs inside
 * its own coroutine scope, and start suspends until that scope completes.
 */
package app.fenvetix.edit

import android.content.Context
import android.net.Uri
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import kotlinx.coroutines.coroutineScope

class UploadDiveImageStarter(
    private val context: Context,
    private val uri: Uri,
    private val category: MediaServiceCategory,
    private val compressImage: Boolean,
    private val listener: UploadProgressListener,
    private val picker: PhotoUploadHelper,
    private val progressHolder: CarouselLocalImage?
) {

    suspend fun start(): UploadedMedias? {
        // coroutineScope waits for all children, and a failure or cancellation inside it
        // propagates to the caller.
        return coroutineScope {
            UploadDiveImage(context, uri, category, compressImage, listener, picker, progressHolder)
                .upload()
        }
    }
}
