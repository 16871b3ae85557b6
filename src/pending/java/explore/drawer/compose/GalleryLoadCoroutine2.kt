package explore.drawer.compose

import android.content.Context
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel

/**
 * Thin coroutine wrapper that hands one carousel image to the gallery view model and returns its result.
 */
class GalleryLoadCoroutine2(
    private val videoUploadCoroutine: ExploreSearchGalleryViewModel,
    private val context: Context,
    private val image: CarouselLocalImage
) {
    /**
     * Returns whatever uploadVideo returns, typed Any?, so callers must cast; exceptions from the
     * upload propagate unchanged.
     */
    suspend operator fun invoke(): Any? {
        return videoUploadCoroutine.uploadVideo(context, image)
    }
}
