/*
 * A fragment base that forwards the image viewer's callbacks to the helper returned by
 * getImageListener, and does nothing when that returns null. Every callback here is final, so
 * subclasses only supply the helper.
 */
package com.garmin.android.apps.dive.ui.common.images

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import com.garmin.android.apps.dive.ui.common.compose.components.ComposeFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import app.dive.sharing.MediaItem2
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.MediaViewerCallbacks

/**
 * Fragment host for the viewer. Images are passed through to the helper unchanged.
 */
abstract class FullScreenImageHostComposeFragment : ComposeFragment(), MediaViewerCallbacks {

    abstract fun getImageListener(): FullScreenImageHelper?

    final override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        // With no helper, an empty View built from the fragment's context stands in as the
        // overlay.
        return getImageListener()?.createOverlayView(position, viewer) ?: View(context)
    }

    final override fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>) {
        getImageListener()?.setViewer(overlayView, viewer)
    }

    final override fun onDismiss() {
        // Dismissing the viewer restores portrait on the host activity; while the fragment has no
        // activity, nothing changes.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    final override fun onPageChanged(position: Int) {
        // No-op.
    }

    final override fun loadImage(imageView: ImageView, image: MediaItem2) {
        getImageListener()?.loadImage(imageView, image)
    }
}
