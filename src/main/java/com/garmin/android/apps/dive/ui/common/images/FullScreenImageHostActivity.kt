/*
 * An activity base that answers the image viewer's callbacks by forwarding them to the helper from
 * getImageListener, which subclasses supply and which may return null. With no helper, overlay
 * creation falls back to an empty View, and closing the viewer locks the screen back to portrait.
 */
package com.garmin.android.apps.dive.ui.common.images

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import com.garmin.android.apps.dive.ui.BaseActivity
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import app.dive.sharing.MediaItem2
import app.dive.sharing.FullScreenImageHelper
import app.dive.sharing.MediaViewerCallbacks

/**
 * Hosts an image viewer dialog.
 */
abstract class FullScreenImageHostActivity : BaseActivity(), MediaViewerCallbacks {

    abstract fun getImageListener(): FullScreenImageHelper?

    final override fun createOverlayView(position: Int, viewer: ImageViewerDialog<MediaItem2>): View {
        return getImageListener()?.createOverlayView(position, viewer) ?: View(this)
    }

    final override fun onOverlayDetached(overlayView: View, viewer: ImageViewerDialog<MediaItem2>) {
        getImageListener()?.setViewer(overlayView, viewer)
    }

    final override fun onDismiss() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Left open, unlike the other callbacks, so subclasses can react to page changes.
     */
    override fun onPageChanged(position: Int) {
        // No-op.
    }

    final override fun loadImage(imageView: ImageView, image: MediaItem2) {
        getImageListener()?.loadImage(imageView, image)
    }
}
