/*
 * Runs VideoUploadCoroutine inside a child coroutineScope, so invoke returns only after the video
 * metadata save and any failure reporting have finished.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import kotlinx.coroutines.coroutineScope

class VideoUploadLauncher(
    private val launchVideoUpload: ExploreSearchGalleryViewModel,
    private val resolvedSelections: List<CarouselLocalImage>
) {
    suspend operator fun invoke() {
        coroutineScope {
            VideoUploadCoroutine(launchVideoUpload, resolvedSelections).invoke()
        }
    }
}
