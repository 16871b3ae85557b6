/*
 * Saves metadata for the given videos through the gallery view model. Nothing is posted here on
 * success, while any exception is logged and posted to loadingState2 as a failed ServerResponse.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

/**
 * Coroutine wrapper that uploads the selected POI videos and reports a failure to the loading state.
 */
class VideoUploadCoroutine(
    private val saveVideoMetadataCoroutine: ExploreSearchGalleryViewModel,
    private val selectedVideos: List<CarouselLocalImage>
) {
    suspend operator fun invoke() {
        try {
            saveVideoMetadataCoroutine.saveVideoMetadata(selectedVideos)
        } catch (error: Exception) {
            AppLogger.error2("ExploreSearchGalleryViewModel", "Error uploading POI videos: $error", null)
            // postValue lets the failure be reported from whichever thread the coroutine runs on.
            saveVideoMetadataCoroutine.loadingState2.postValue(ServerResponse(false, error))
        }
    }
}
