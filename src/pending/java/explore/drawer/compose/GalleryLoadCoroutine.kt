/*
 * Binds a gallery view model, a context and a local carousel image, so one suspending call hands
 * them to the view model's uploadVideo.
 */
package explore.drawer.compose

import android.content.Context
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel

class GalleryLoadCoroutine(
    private val viewModel: ExploreSearchGalleryViewModel,
    private val context: Context,
    private val holder: CarouselLocalImage,
) {
    suspend fun invoke() = viewModel.uploadVideo(context, holder)
}
