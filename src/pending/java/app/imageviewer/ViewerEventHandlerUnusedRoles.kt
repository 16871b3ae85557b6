// Kinds 0 and 3 of ViewerEventHandler: no file creates a ViewerEventHandler of these kinds (only
// 1 and 2, the viewer's tap handlers), so they are kept here, out of the build; the lines are as
// the first commit had them.
package app.imageviewer

import android.view.MotionEvent
import android.view.View
import touch.a_2
import app.imageviewer.d

// Handles the viewer's single-argument callbacks, selected by index
class ViewerEventHandlerUnusedRoles(
    val viewer: d,
    val action: Int
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (action) {
            0 -> {
                // Index 0 expects an Int position; any other argument throws ClassCastException.
                val position = arg as Int
                viewer.r?.apply {
                    visibility = if (viewer.currentPosition == viewer.G) View.INVISIBLE else View.VISIBLE
                }
                viewer.i?.invoke(position)
                return Unit
            }
            else -> {
                // Any index above 2 expects an a_2 and stores it in B.
                val handler = arg as a_2
                viewer.B = handler
                return Unit
            }
        }
    }
}
