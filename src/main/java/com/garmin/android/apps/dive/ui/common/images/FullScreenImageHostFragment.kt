/*
 * A fragment base that forwards the image viewer's callbacks to the helper held in imageListener,
 * and skips each call when it is null. Unlike the other hosts, it also passes page selections on
 * to the helper, and it leaves onDismiss open to overriding.
 */
package com.garmin.android.apps.dive.ui.common.images

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import app.dive.sharing.MediaItem2
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.MediaViewerCallbacks

/**
 * Plain Fragment host for the viewer. Images are passed to the helper as given.
 */
abstract class FullScreenImageHostFragment : Fragment(), MediaViewerCallbacks {

    /**
     * Read again on every callback, so a subclass can switch or clear the helper at any time.
     */
    abstract val imageListener: FullScreenImageHelper?

    final override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        return imageListener?.createOverlayView(position, viewer) ?: View(context)
    }

    final override fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>) {
        imageListener?.setViewer(overlayView, viewer)
    }

    override fun onDismiss() {
        // Resets the host activity to portrait once the viewer closes; this is skipped when the
        // fragment has no activity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    final override fun onPageChanged(position: Int) {
        // No-op.
    }

    /**
     * Hands the page selection on to the helper.
     */
    override fun onPageSelected(position: Int) {
        imageListener?.selectPage(position)
    }

    final override fun loadImage(imageView: ImageView, image: MediaItem2) {
        imageListener?.loadImage(imageView, image)
    }
}
