/*
 * Uploads the prepared image inputs with their matching carousel images through the gallery view
 * model, then updates its loading state. Any exception from either step is logged and posted to
 * loadingState2 as a failed ServerResponse.
 */
package explore.drawer.compose

import android.content.Context
import app.dive.util3.ServerResponse
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel

class ImageMutationCoroutine(
    private val mutationCoroutine: ArrayList<ElevenFieldKey>,
    private val mutateImages: ExploreSearchGalleryViewModel,
    private val context: Context,
    private val selectedImages: ArrayList<CarouselLocalImage>
) {
    suspend operator fun invoke() {
        try {
            // An empty input list skips the upload but still updates the loading state.
            if (mutationCoroutine.isNotEmpty()) {
                ExploreSearchGalleryViewModel.uploadMedia(mutateImages, context, mutationCoroutine, selectedImages)
            }
            ExploreSearchGalleryViewModel.updateLoadingState(mutateImages)
        } catch (error: Exception) {
            ComposeHelpers.logError(
                "Failed to mutate images: ",
                error.message,
                "ExploreSearchGalleryViewModel",
                null
            )
            // postValue lets the failure be reported from a background thread.
            mutateImages.loadingState2.postValue(ServerResponse(false, error))
        }
    }
}
