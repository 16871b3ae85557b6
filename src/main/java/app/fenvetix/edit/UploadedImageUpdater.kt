/*
 * Waits for an upload's deferred result, marks the carousel entry as Saved and stores the uploaded
 * media on the matching picked image. The picked image is found by its UUID.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import kotlinx.coroutines.Deferred
import java.util.UUID

class UploadedImageUpdater(
    private val source: Deferred<UploadedMedias?>,
    private val progressHolder: CarouselLocalImage?,
    private val picker: PhotoUploadHelper,
    private val uuid: UUID
) {

    suspend fun update() {
        // await suspends until the upload finishes and rethrows if the deferred failed, in which
        // case nothing below runs.
        val uploadedMedias = source.await()

        // Saved is posted whether or not uploadedMedias is null.
        val progressInfo = ProgressInfo(ProgressState.Saved, null)
        progressHolder?.liveData?.postValue(progressInfo)
        picker.pickedImages?.run {
            // With no picked image matching the UUID, the index is -1 and the list is left
            // unchanged.
            val index = indexOfFirst { it.uuid == uuid }
            if (index != -1) {
                val uploadedImage = this[index]
                // copy keeps every other field; existingImage becomes the uploaded imageMedia, or
                // null when the result was null.
                this[index] = uploadedImage.copy(existingImage = uploadedMedias?.imageMedia)
            }
        }
    }
}
