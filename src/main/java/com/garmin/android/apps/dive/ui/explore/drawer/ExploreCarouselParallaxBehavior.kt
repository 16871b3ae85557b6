/*
 * Moves a child view down as a bottom sheet it depends on rises above its peek position. The child
 * sits at a fixed 40dp offset and gains twice the distance the sheet has risen.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

/**
 * Behavior to apply a parallax offset to a view as the sheet is dragged.
 */
public class ExploreCarouselParallaxBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {
    private var translationOffset: Float? = null

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View,
    ): Boolean {
        val dep = dependency.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = dep?.behavior
        if (behavior !is BottomSheetBehavior<*>) {
            // The dependency isn't a bottom sheet. Do nothing.
            return false
        }

        // The 40dp offset is converted to pixels once, then reused from translationOffset.
        val tr = translationOffset
            ?: TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                parent.resources.displayMetrics,
            ).also { translationOffset = it }
        // With an automatic peek height, 9/16 of the parent's height stands in for it, e.g. 900px
        // for a 1600px parent.
        val peek = if (behavior.peekHeight != BottomSheetBehavior.PEEK_HEIGHT_AUTO) {
            behavior.peekHeight
        } else {
            (parent.height / 16.0 * 9.0).roundToInt()
        }
        // Positive only when the sheet's top is above its peek position, e.g. parent 1600, top 500
        // and peek 900 give 200, so the child moves the offset plus 400.
        val distance = parent.height - dependency.top - peek
        child.translationY = if (distance > 0) {
            tr + distance * 2
        } else {
            tr
        }
        return true
    }
}
