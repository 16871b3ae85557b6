package explore.drawer.compose

import android.view.MotionEvent
import android.view.View
import com.skydoves.balloon.Balloon

/**
 * Kind 2 of ExploreActionHandler, moved here unchanged: the balloon library's own overlay-touch
 * lambda that passes a touch on to the anchor view (Balloon.a is that library's private synthetic
 * member). No file builds an ExploreActionHandler of kind 2. This file stays out of the build.
 */
class ExploreActionHandlerLibraryCopies(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            2 -> {
                val view = p1 as View?
                val event = p2 as MotionEvent?
                return Balloon.a(first as View?, second as Balloon?, view, event)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
