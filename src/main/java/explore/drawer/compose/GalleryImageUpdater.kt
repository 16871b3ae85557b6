/*
 * Finishes a site image upload when the GraphQL result arrives. Each submitted image UUID is
 * matched against the site's returned media, its local thumbnail is marked saved, a small
 * thumbnail is preloaded, and the placeholder in the view model's paging list is swapped for the
 * server image. Inputs and thumbnails are paired by position. A waiting continuation is resumed
 * with success after the loop, or with the exception if any step throws.
 */
package explore.drawer.compose

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.adapters.ManageImagesForPoiData
import app.dive.sharing.ImageDataFactory
import app.dive.util3.MediaUploadLimiter
import app.dive.util.preloadImage
import com.bumptech.glide.Glide
import app.dive.helpers.AsImage
import app.dive.helpers.AsSite3
import app.dive.helpers.Content
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.ImageInput
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.ProgressInfo
import com.garmin.android.apps.dive.ui.common.ProgressState
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation

class GalleryImageUpdater(
    private val imageUrls: ArrayList<ImageInput>,
    private val continuation: Continuation<Unit>,
    private val thumbnails: ArrayList<CarouselLocalImage>,
    private val viewModel: ExploreSearchGalleryViewModel,
    private val context: Context,
) : (WrappedApolloResult<*>) -> Unit {
    override fun invoke(mutatedImages: WrappedApolloResult<*>) {
        try {
            val data = mutatedImages.data as ManageImagesForPoiData?
            val poiResult = data
                ?.manageImagesForPoi
                ?.fragments
                ?.poiResult
            // This non-null cast throws on a null or non-site result, and the catch turns that
            // into a failed resume.
            val site = poiResult as AsSite3
            val medias = site.medias
            val images = imageUrls.map {
                it.imageUUID.value as String
            }
            images
                .forEachIndexed {
                        // Index i also selects the thumbnail, so thumbnails needs at least as many
                        // entries as imageUrls; a shorter list throws and is reported as a
                        // failure.
                        i,
                        s,
                    ->
                    val thumbnail = thumbnails[i]
                    val image = medias
                        ?.fragments
                        ?.mediaContent
                        ?.fragments
                        ?.pageMediaFragment
                        ?.content
                        ?.mapNotNull {
                            (it as Content).fragments.graphMedia as? AsImage
                        }
                        ?.firstOrNull {
                            s == it.fragments?.graphImage?.imageUUID
                        }
                    // A missing image skips that thumbnail and moves on to the next one.
                    val graphImage = image?.fragments?.graphImage ?: return@forEachIndexed
                    // Saved is posted before image data is built, so the thumbnail shows saved
                    // even when no image data results.
                    thumbnail.liveData.postValue(ProgressInfo(ProgressState.Saved, null))
                    val imageData = ImageDataFactory.fromGraphImage(graphImage, site.name)
                    if (imageData != null) {
                        Glide
                            .with(context)
                            .preloadImage(
                                context,
                                viewModel.viewModelScope,
                                imageData.imageMedia,
                                ImageVersion.SmallThumbnail,
                                null,
                            )
                    }
                    viewModel.galleryLock
                        .withLock {
                            val pos = viewModel.pendingItems.indexOf(thumbnail)
                            // pendingItems runs opposite to the paging order: with 3 pending
                            // items, position 0 maps to paging index 2. An absent thumbnail gives
                            // pos -1 and index 3.
                            val index = viewModel.pendingItems.size - 1 - pos
                            viewModel.viewModelScope.launch {
                                // Null image data returns before the paging list is touched, so
                                // the placeholder stays. Otherwise remove then insert replaces it
                                // at the same index.
                                val item: Any = imageData ?: return@launch
                                viewModel.pagingHelper.removeItem(index)
                                viewModel.pagingHelper.insertItem(index, item)
                                viewModel.pagingHelper.maxItems = viewModel.getPendingCount() + 1
                            }
                        }
                    // Counted once per matched image, even when its image data was null.
                    MediaUploadLimiter.incrementDailyUploadCount(1)
                }
            continuation.resumeWith(Result.success(Unit))
        } catch (e: Exception) {
            continuation.resumeWith(
                Result.failure(e),
            )
        }
    }
}
