/*
 * Starts a POI image upload on the view model's scope, records the running job in activeJobs under
 * the item's uuid while holding galleryLock, refreshes the loading state, then suspends until the
 * upload finishes. A failure is logged, the item's live data is set to Failed, and null is
 * returned.
 */
package explore.drawer.compose

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.media.MediaService
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import app.dive.util3.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.concurrent.withLock

suspend fun ExploreSearchGalleryViewModel.uploadPoiImage(
    poiItem: CarouselLocalImage,
    context: Context,
    imageUri: Uri?,
    uploadCallback: UploadProgressListener
): UploadedMedias? {

    var result: UploadedMedias? = null

    // The job is a child of viewModelScope, not of the caller, so cancelling the caller does not
    // cancel the upload. A null imageUri makes the async body throw, and that error then takes the
    // failure path at await.
    val uploadTask = viewModelScope.async(Dispatchers.Default) {
        MediaService.uploadImage(
            context,
            imageUri!!,
            MediaServiceCategory.Poi,
            false,
            uploadCallback,
            false
        )
    }

    galleryLock.withLock {
        activeJobs[poiItem.uuid.toString()] = uploadTask
    }
    ExploreSearchGalleryViewModel.updateLoadingState(this)

    try {
        result = uploadTask.await()
    } catch (e: Exception) {
        // If the caller itself was cancelled, this rethrows the CancellationException, so the
        // cancellation is neither logged nor reported as a failed upload.
        currentCoroutineContext().ensureActive()
        AppLogger.error(
            "ExploreSearchGalleryViewModel",
            "Error uploading POI image: $e",
            null
        )

        poiItem.liveData.postValue(
            ProgressInfo(ProgressState.Failed, null)
        )
    }

    // The result stays null whenever await threw.
    return result
}
