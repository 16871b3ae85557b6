/*
 * Forwards a MotionEvent to the viewer's single-tap or double-tap handler, chosen by the action
 * code fixed at construction.
 */
package app.imageviewer

import android.view.MotionEvent
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog

// Handles the viewer's single-argument callbacks, selected by index
class ViewerEventHandler(
    val viewer: ImageViewerDialog.Viewer<*>,
    val action: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // Code 1 picks single tap, and any other code picks double tap; a null or non-MotionEvent
        // argument makes the cast throw.
        when (action) {
            1 -> {
                viewer.onSingleTap(arg as MotionEvent)
                return false
            }
            else -> {
                viewer.onDoubleTap(arg as MotionEvent)
                return false
            }
        }
    }
}
