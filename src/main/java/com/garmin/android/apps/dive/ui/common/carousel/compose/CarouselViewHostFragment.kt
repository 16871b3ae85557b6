/*
 * Hosts a Compose media carousel inside a fragment and keeps a full-screen image and video viewer
 * in step with the list it shows. The media list and the selected page are Compose state that
 * RenderContent reads, and each page selection updates that state and passes the index on to the
 * current viewer. showViewer turns every item into full-screen data and builds a new
 * FullScreenImageHelper over it, handing over an open overlay and dialog from the previous helper
 * when there is one. bind and onCreate both end by calling showViewer, so a helper exists both
 * after binding and after the fragment is recreated. All media loading goes through
 * mediaRepository, which stays null until bind runs, so any load requested before then does
 * nothing.
 */
package com.garmin.android.apps.dive.ui.common.carousel.compose

import android.os.Bundle
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.ui.common.images.FullScreenImageHostComposeFragment
import app.carousel2.MediaCallbacks
import app.carousel2.GalleryCarouselView
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.ContinuationState
import app.dive.sharing.FullScreenVideoData
import androidx.compose.runtime.Composable
import java.util.ArrayList
import kotlinx.coroutines.launch

class CarouselViewHostFragment : FullScreenImageHostComposeFragment() {

    companion object {
        /**
         * Bundle key for the media list, written in onSaveInstanceState and read back in onCreate.
         */
        const val MEDIA_KEY = "mediaKey"

        /**
         * Bundle key for carouselKey, saved and restored alongside the media list.
         */
        const val CAROUSEL_ID = "carouselKey"
    }

    /**
     * The viewer helper in use; showViewer replaces it on every call, and getImageListener and
     * onPageSelected use whichever helper is current.
     */
    var viewer: FullScreenImageHelper? = null
    /**
     * Set by bind; while it is null, the safe calls skip every image and video load.
     */
    var mediaRepository: MediaCallbacks? = null

    /**
     * Set from fullScreenImageFragmentId in bind and restored in onCreate, where it becomes the
     * referrerContext for the rebuilt viewer.
     */
    var carouselKey: String = ""

    /**
     * Compose state, so changing the list or page recomposes RenderContent. pageIndex stays null
     * until a page is selected.
     */
    private val mediaList = mutableStateOf(emptyList<ImageOrVideoMedia>())
    private val pageIndex = mutableStateOf<Int?>(null)

    /** The media list state, for hosts that set the list before showViewer. */
    val mediaState: MutableState<List<ImageOrVideoMedia>>
        get() = mediaList

    @Composable
    override fun RenderContent() {
        // The carousel receives the pageIndex state object rather than its value, so it can follow
        // page changes; the second argument of the load lambda is not used.
        GalleryCarouselView(
            mediaList.value,
            pageIndex,
            {
                onPageSelected(it)
            },
            { media, _ ->
                when (media) {
                    is ImageMedia -> {
                        // Loads are suspend calls, so they are launched in the fragment's
                        // lifecycleScope, which cancels them once the fragment is destroyed.
                        lifecycleScope.launch {
                            mediaRepository?.loadImage(
                                media
                            )
                        }
                    }
                    is VideoMedia -> {
                        lifecycleScope.launch {
                            mediaRepository?.loadVideo(
                                media
                            )
                        }
                    }
                }
            },
            null
        )
    }

    /**
     * The base class gets the viewer helper from here; it returns null until showViewer has run
     * once.
     */
    override fun getImageListener(): FullScreenImageHelper? {
        return viewer
    }

    /**
     * Runs inside a coroutine because it suspends; with no repository bound, it returns without
     * loading anything.
     */
    override suspend fun onImageClicked(
        media: ImageMedia
    ) {
        mediaRepository?.loadImage(media)
    }

    override suspend fun onVideoClicked(
        media: VideoMedia
    ) {
        mediaRepository?.loadVideo(media)
    }

    fun showViewer(
        referrerContext: String,
        mediaList: List<ImageOrVideoMedia>,
    ) {
        // The mapping keeps the order, so carousel page i matches viewer item i; for example,
        // [image, video] becomes [FullScreenImageData, FullScreenVideoData].
        val fullscreenMediaList = mediaList.map { media ->
            when (media) {
                is ImageMedia -> with(media) {
                    FullScreenImageData(
                        this,
                        ownerName,
                        date,
                        timeZone,
                        associatedEntityType,
                        isOwnMedia
                    )
                }
                is VideoMedia -> with(media) {
                    FullScreenVideoData(
                        this,
                        ownerName,
                        date,
                        timeZone,
                        associatedEntityType,
                        isOwnMedia
                    )
                }
            }
        }

        // requireContext throws if the fragment is not attached; by the time onCreate runs the
        // fragment is attached, so the call there has a context.
        requireContext().let { safeContext ->

            val oldViewer = viewer
            val mediaSource = ContinuationState()
            mediaSource.result = fullscreenMediaList
            val newViewer = FullScreenImageHelper(
                safeContext,
                mediaSource,
                this,
                referrerContext
            )

            // Carry the open dialog over to the new viewer and refresh its items
            if (oldViewer != null) {
                // Passing the old overlay and dialog on keeps an open full-screen dialog showing
                // across the swap, now with the new items.
                val overlay = oldViewer.overlayView
                val dialog = oldViewer.viewer
                // The handover happens only when the old helper has both an overlay and a dialog;
                // otherwise the new helper starts without them.
                if (overlay != null && dialog != null) {
                    newViewer.setViewer(overlay, dialog)
                }
                // This runs whenever an old helper existed, even if the handover was skipped, in
                // which case the safe call skips the update if the new helper has no dialog.
                newViewer.viewer?.updateImages(fullscreenMediaList)
            }

            // The new helper is assigned last, so calls made while it is being built still reach
            // the old one.
            viewer = newViewer
        }
    }

    /**
     * Rebinds the hosted carousel: the callbacks, list and key are set before the viewer is rebuilt
     * for the same key and list. The carousel shows no cursor and its viewer allows deletion, so
     * showCursor and isDeletable add nothing here.
     */
    fun bind(
        media: List<ImageOrVideoMedia>,
        callbacks: MediaCallbacks,
        showCursor: Boolean,
        fullScreenImageFragmentId: String,
        isDeletable: Boolean,
    ) {
        mediaRepository = callbacks
        mediaList.value = media
        carouselKey = fullScreenImageFragmentId
        showViewer(fullScreenImageFragmentId, media)
    }

    /**
     * No page exposes an ImageView, whatever the index.
     */
    override fun getImageViewAt(index: Int): ImageView? {
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The list is copied into an ArrayList because that is the type putParcelableArrayList
        // accepts.
        outState.putParcelableArrayList(MEDIA_KEY, ArrayList(mediaList.value))
        outState.putString(CAROUSEL_ID, carouselKey)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On first creation the bundle is null, so reading from Bundle.EMPTY yields null and the
        // list state becomes empty; on re-creation the saved list comes back.
        mediaList.value =
            BundleCompat.getParcelableArrayList(
                bundle ?: Bundle.EMPTY,
                MEDIA_KEY,
                ImageOrVideoMedia::class.java
            )?.toList().orEmpty()
        carouselKey = bundle?.getString(CAROUSEL_ID).orEmpty()
        // The viewer is built even for an empty list, so a helper exists before bind supplies real
        // media.
        showViewer(carouselKey, mediaList.value)
    }

    override fun onPageSelected(index: Int) {
        // Writing the state moves the carousel to that page, and the helper, if there is one, is
        // then moved to the same index.
        pageIndex.value = index
        viewer?.selectPage(index)
    }
}
