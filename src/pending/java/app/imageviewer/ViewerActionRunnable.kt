/*
 * Acts on the wrapped d object according to the fixed action code. It returns Unit for codes 0 to
 * 2 and the result of d.c otherwise.
 */
package app.imageviewer

import android.view.View
import app.imageviewer.d

// Runs one of the viewer's parameterless actions, selected by index
class ViewerActionRunnable(
    val viewer: d,
    val action: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // h is read once into a local, so the null check and the call see the same value.
                val listener = viewer.h
                if (listener != null) listener()
                return Unit
            }
            1 -> {
                // Code 1 removes p from the layout and shows s.
                viewer.p.visibility = View.GONE
                viewer.s.visibility = View.VISIBLE
                return Unit
            }
            2 -> {
                viewer.d()
                return Unit
            }
            else -> return d.c(viewer)
        }
    }
}
