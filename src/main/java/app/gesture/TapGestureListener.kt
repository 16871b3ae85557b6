/*
 * Forwards double taps and confirmed single taps from a GestureDetector to optional handlers,
 * passing the MotionEvent.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.imageviewer.ViewerEventHandler

class TapGestureListener(
    private val singleTapAction: ViewerEventHandler?,
    private val doubleTapAction: ViewerEventHandler?
) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        if (doubleTapAction != null) {
            doubleTapAction(event)
        }
        // Returns false even after a handler runs, so the event is never reported as consumed.
        return false
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        if (singleTapAction != null) {
            singleTapAction(event)
        }
        return false
    }
}
