package app.onboarding4

import androidx.core.view.GestureDetectorCompat
import app.devices3.TreeNode
import app.diskcache.FailureState
import app.gesture.TapGestureListener
import app.imageviewer.ViewerEventHandler
import iteration.IteratorHolder
import photoviewer.PhotoViewer
import photoviewer.PhotoViewerConfig
import treewriter.TreeWriter

/**
 * Branches of DispatchFunction's `when` that are copies of library internals: a JSON tree encoder's
 * writeNode (kind 1), the disk LRU cache's failure flag (kind 22, app/diskcache is a copy of the image
 * loader's disk cache), the image viewer's internal builder and dialog update (kind 23) and a sequence's
 * elementAt (the former else branch). No file creates DispatchFunction with these kinds, and the
 * libraries keep these internals private, so this file stays out of the build (tools/stay-out.txt).
 */
internal object DispatchFunctionLibraryCopies {

    fun writeNode(function: Any?, p1: Any?): Any? {
        val done = Unit
        val node = p1 as TreeNode
        val writer = function as TreeWriter
        // The node is written under the last entry of writer.names. When names is empty,
        // lastOrNull gives null and the node is written with a null name.
        writer.writeNode(node, writer.names.lastOrNull() as String?)
        return done
    }

    fun markFailed(function: Any?): Any? {
        val done = Unit
        (function as FailureState).failed = true
        return done
    }

    fun updateImageViewer(function: Any?): Any? {
        val done = Unit
        val builder = function as PhotoViewer
        val currentImages = (builder.config as PhotoViewerConfig).imageSource.currentList()
        fun updateImageViewerListeners(currentImages: List<*>) {
            // An empty image list removes the gesture detector, so taps do nothing.
            // Otherwise a new detector is built for the viewer view with two handlers,
            // coded 1 and 2.
            if (currentImages.isEmpty()) {
                builder.dialog?.let { it.Q().gestureDetector = null }
            } else {
                builder.dialog?.let {
                    val viewerView = it.Q()
                    viewerView.gestureDetector = GestureDetectorCompat(
                        viewerView.context,
                        TapGestureListener(
                            ViewerEventHandler(viewerView, 1),
                            ViewerEventHandler(viewerView, 2)
                        )
                    )
                }
            }
        }

        updateImageViewerListeners(currentImages)

        // The position and images are pushed to the dialog only for a non-empty list, so
        // an empty list leaves the dialog's previous images in place. The position is read
        // from the dialog before X replaces the images.
        if (currentImages.isNotEmpty()) {
            builder.dialog?.let {
                builder.setCurrentPosition(it.Q().currentPosition)
            }
            builder.dialog?.X(currentImages)
        }
        return done
    }

    // Reads element p1 (an Int index) from function as an IteratorHolder.
    fun elementAt(function: Any?, p1: Any?): Any? = (function as IteratorHolder).elementAt(p1 as Int)
}
