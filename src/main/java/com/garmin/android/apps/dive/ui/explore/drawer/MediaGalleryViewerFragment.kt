package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.dive.sharing.ContinuationState
import app.dive.sharing.FullScreenImageData
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.ImageViewModelHolder
import app.dive.sharing.MediaItem2
import app.dive.sharing.MediaViewerCallbacks
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

/**
 * Shows the media that its arguments name (MediaGalleryViewerFragmentArgs) in the full-screen
 * image viewer, from the first item on. It has no view of its own: shown with show(), it opens the
 * viewer once, and it removes itself when the viewer is closed. The gallery only shows media, so
 * clicks on an image or video do nothing.
 */
class MediaGalleryViewerFragment : DialogFragment(), MediaViewerCallbacks {
    private val galleryViewModel by activityViewModels<ExploreSearchGalleryViewModel>()
    private val reviewsViewModel by activityViewModels<PelsaLinReviewsViewModel>()
    private var imageViewer: FullScreenImageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        val args = MediaGalleryViewerFragmentArgs.fromBundle(requireArguments())
        val source = when (args.source) {
            MediaGallerySource.ExploreMediaFull -> ImageViewModelHolder(galleryViewModel, this)
            MediaGallerySource.REVIEW -> ContinuationState().apply { result = reviewMedia(args.key) }
        }
        val viewer = FullScreenImageHelper(requireActivity(), source, this, "Media Gallery")
        imageViewer = viewer
        // A recreated fragment finds its viewer dialog still attached to the fragment manager.
        if (savedInstanceState == null) {
            viewer.showViewer(0, null, activity, parentFragmentManager)
        }
    }

    /** The photos of the listed review whose id is [reviewId]; none when it isn't listed. */
    private fun reviewMedia(reviewId: String?): List<MediaItem2> {
        val review = reviewsViewModel.items.value.firstOrNull { it.id == reviewId } ?: return emptyList()
        return review.images.orEmpty().map { image ->
            FullScreenImageData(
                image.imageMedia,
                review.pelsaLinName,
                null,
                null,
                image.imageMedia.associatedEntityType,
                false,
            )
        }
    }

    override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        return imageViewer?.createOverlayView(position, viewer) ?: View(context)
    }

    override fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>) {
        imageViewer?.setViewer(overlayView, viewer)
    }

    override fun loadImage(imageView: ImageView, image: MediaItem2) {
        imageViewer?.loadImage(imageView, image)
    }

    override fun onPageChanged(position: Int) {
        // No-op.
    }

    override fun onPageSelected(position: Int) {
        imageViewer?.selectPage(position)
    }

    override suspend fun onImageClicked(media: ImageMedia) {
        // No-op.
    }

    override suspend fun onVideoClicked(media: VideoMedia) {
        // No-op.
    }

    override fun getImageViewAt(position: Int): ImageView? = null

    override fun onDismiss() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A gallery opened as its own screen closes with its viewer.
        (activity as? MediaGalleryActivity)?.finish()
        if (isAdded) {
            dismiss()
        }
    }
}
