/*
 * Lets the user drag a view vertically and, on release, either snaps it back or slides it off
 * screen. Touches that start inside the view's hit rect move its translationY and report progress
 * through onDrag; release picks a target from the threshold, and animateTo runs the slide, calling
 * onDismiss when it ends off screen.
 */
package ui.swipe

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import com.airbnb.lottie.v_2

import app.paging2.AnimatorListener

internal class SwipeDismissListener(
    val swipeView: ViewGroup,
    val onDismiss: () -> Unit,
    val onDrag: (Float, Int) -> Unit,
    val canDismiss: () -> Boolean
) :
    View.OnTouchListener {

    /**
     * Read once at construction, so the view must already be measured; a height of 800 gives 200,
     * while a height of 0 makes any movement count.
     */
    private val dismissThreshold = swipeView.height / 4
    private var dragging = false
    private var touchStartY = 0f

    @Suppress("detekt:MagicNumber", "detekt:ReturnCount")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val swipe = Rect()
                swipeView?.getHitRect(swipe)
                // The start point is recorded even when the touch misses the view, but moves are
                // ignored unless dragging is set here.
                if (swipe.contains(event.x.toInt(), event.y.toInt()))
                    dragging = true
                touchStartY = event.y
                return true
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    val dismiss: Int = if (swipeView.translationY < -dismissThreshold) {
                        -view.height
                    } else if (swipeView.translationY > dismissThreshold) {
                        view.height
                    } else {
                        0
                    }
                    // Snap-back always animates; a dismissal animates only when canDismiss returns
                    // true, otherwise onDismiss runs at once with no slide.
                    if (dismiss == 0 || canDismiss.invoke()) {
                        animateTo(dismiss.toFloat())
                    } else {
                        onDismiss.invoke()
                    }
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val yPos = event.y - touchStartY
                    swipeView.translationY = yPos
                    onDrag.invoke(yPos, dismissThreshold)
                }
                return true
            }
        }
        // Other actions are not consumed.
        return false
    }

    fun animateTo(to: Float) {
        swipeView.animate().translationY(to)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener(v_2(this, 3))
            .setListener(
                AnimatorListener({
                    if (to != 0f) {
                        onDismiss.invoke()
                    }
                    swipeView.animate()
                        .setUpdateListener(null)
                }, null)
            )
            .start()
    }
}
