/*
 * Sizes a grid by dividing the usable width (vertical) or height (horizontal) by a fixed column
 * width and rounding, with a floor of 1 span. The span count is recomputed in onLayoutChildren
 * only when the flag is set or the size has changed since the last pass. onLayoutCompleted
 * compares the count with the one from the previous completed layout and, if it changed, posts
 * another layout so the new count takes effect.
 */
package com.garmin.reusablecomponents.ui.recyclerview

import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Grid layout manager that fits as many columns of the given width as the available space allows,
 * keeping at least 1 column. A column width of 0 or less falls back to 48dp.
 */
class GridAutofitLayoutManager(context: FragmentActivity, columnWidth: Int, @JvmField val recyclerView : RecyclerView) :

    GridLayoutManager(context, 1) {
    /**
     * Pixel width of one column, set in init to the given width or the 48dp fallback; spans are
     * computed only while it is above 0.
     */
    @JvmField var columnWidth: Int = 0
    @JvmField var needsSpanRecalc = true
    /**
     * Span count at the last completed layout; it starts from the value set by the superclass
     * constructor (1).
     */
    @JvmField var lastSpanCount: Int = spanCount
    @JvmField var lastWidth: Int = 0
    @JvmField var lastHeight: Int = 0

    init {
        var columnWidthLocal = columnWidth
        if (columnWidthLocal <= 0) {
            columnWidthLocal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics).toInt()
        }
        // columnWidth is still 0 at this point, so any positive width is stored.
        if (columnWidthLocal > 0 && columnWidthLocal != this.columnWidth) {
            this.columnWidth = columnWidthLocal
            needsSpanRecalc = true
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val width = width
        val height = height

        // Zero width or height means the view is not measured yet, so the current span count is
        // kept.
        if (columnWidth > 0 && width > 0 && height > 0 && (needsSpanRecalc || lastWidth != width || lastHeight != height)) {

            val totalSpace = if (orientation == RecyclerView.VERTICAL) width - paddingRight - paddingLeft else height - paddingTop - paddingBottom

            // For example, 1000px minus 40px padding over a 240px column gives 960 / 240 = 4
            // spans, while 100px / 240 rounds to 0 and is raised to 1.
            spanCount = kotlin.math.max(1, totalSpace.toDouble().div(columnWidth).roundToInt())
            needsSpanRecalc = false
        }
        // The size is recorded even when the recalculation was skipped, so the next pass
        // recomputes only on a real size change or a set flag.
        lastWidth = width
        lastHeight = height
        super.onLayoutChildren(recycler, state)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if(lastSpanCount != spanCount) {
            lastSpanCount = spanCount
            // The layout is posted rather than requested directly, so it runs after the current
            // layout pass has finished.
            recyclerView.post { requestLayout() }
        }
    }
}
