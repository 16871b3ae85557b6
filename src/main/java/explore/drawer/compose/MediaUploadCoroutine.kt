/*
 * Waits for every pending upload, pairs each usable result with the pending gallery item at the
 * same index, and passes both lists to ImageMutationCoroutine. Pending items are copied under
 * galleryLock, so later changes cannot shift the pairing.
 */
package explore.drawer.compose

import android.content.Context
import com.garmin.android.apps.dive.network.media.dto.UploadedMedias
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryViewModel
import kotlin.concurrent.withLock
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class MediaUploadCoroutine(
    private val uploadConfirmations: List<Deferred<UploadedMedias?>>,
    private val uploadMediaCoroutine: ExploreSearchGalleryViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        // awaitAll throws as soon as any upload fails, and that exception leaves invoke uncaught.
        val successfulMedias = uploadConfirmations.awaitAll()
        val selectionSnapshot = uploadMediaCoroutine.galleryLock.withLock {
            uploadMediaCoroutine.pendingItems.toList()
        }
        // With no pending items it returns before any mutation or loading-state update.
        if (selectionSnapshot.isEmpty()) return

        val pendingMutationImages = arrayListOf<ElevenFieldKey>()
        val pendingMutationSelections = arrayListOf<CarouselLocalImage>()

        // Results [a, null, c] with items [x, y, z] give images [a, c] and selections [x, z]. An
        // index past the snapshot adds the image without a selection, so the list lengths can
        // differ.
        successfulMedias.forEachIndexed { index, medias ->
            val image = medias?.toImageInput() ?: return@forEachIndexed

            pendingMutationImages.add(image)
            selectionSnapshot.getOrNull(index)?.let { pendingMutationSelections.add(it) }
        }

        // coroutineScope keeps invoke suspended until the mutation and its error handling have
        // finished.
        coroutineScope {
            ImageMutationCoroutine(
                pendingMutationImages,
                uploadMediaCoroutine,
                context,
                pendingMutationSelections
            ).invoke()
        }
    }
}
