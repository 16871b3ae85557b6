package app.gallery

import android.view.View
import app.dive.sharing.MediaItem2
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

/**
 * What a screen that opens the full-screen media viewer supplies: the overlay drawn over the
 * viewer, and the gallery state (selection, filter, position) that a screen with a gallery keeps.
 * A screen without multi-select or a filter keeps the defaults.
 */
interface MediaGalleryListener {
    fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View

    fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>)

    fun isMultiSelectEnabled(): Boolean = false

    fun clearSelection() {}

    fun clearFilter() {}

    fun scrollToImage(index: Int) {}

    fun onPageLoaded() {}
}
