/*
 * Draws a divider over a flexbox RecyclerView after every child except the last on each flex line.
 * The divider is aligned to the child's decorated right edge and centered vertically on it, and
 * one Rect and one drawable are reused for every child.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.google.android.flexbox.FlexboxLayoutManager
import kotlin.math.roundToInt

class FlexDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, R.drawable.legend_divider) as Drawable
    private val bounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.save()

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (parent.isLastChildOfLine(i)) {
                continue
            }

            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
            // translationX is added so the divider follows a child that is being moved or
            // animated.
            val right = bounds.right + child.translationX.roundToInt()
            val left = right - divider.intrinsicWidth
            val centerY = child.y.toInt() + child.height / 2
            val top = centerY - divider.intrinsicHeight / 2
            val bottom = centerY + divider.intrinsicHeight / 2
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }

        c.restore()
    }

    /**
     * Sums the item counts of non-empty flex lines; an index is last on its line when it is one
     * less than a running total. Example: lines of 3 and 2 items give totals 3 and 5, so indexes 2
     * and 4 are last.
     */
    private fun RecyclerView.isLastChildOfLine(position: Int): Boolean {
        val layoutManager = layoutManager as FlexboxLayoutManager
        val flexLines = layoutManager.flexLinesInternal.filter { it.itemCount != 0 }

        var lastItem = 0
        return flexLines.any { flexLine ->
            lastItem += flexLine.itemCount
            position + 1 == lastItem
        }
    }
}
