/*
 * Gives each feed item a 16dp gap, converted to pixels with the adapter's context. The gap goes
 * above the item for a leading-edge decoration and below it otherwise.
 */
package com.garmin.android.apps.dive.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle3.UnitConversions

/**
 * Spaces the home feed items; [isLeadingEdge] puts the gap above instead of below.
 */
class HomeItemSpacingDecoration(
    private val adapter: NewsFeedAdapter,
    private val isLeadingEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position keeps whatever offsets outRect already holds.
        if (position == -1) {
            return
        }
        val item = adapter.getItem(position)
        val bubbleMargin: Int = UnitConversions.dpToPx(16, adapter.context)
        // HomeSheetDialogD at any position, and DiffItemWrapper only at position 0, never get a
        // top gap. For example, a leading-edge decoration gives such an item 0 on both sides.
        val isBannerOrFeedDive = when (item) {
            is HomeSheetDialogD -> true
            is DiffItemWrapper -> position == 0
            else -> false
        }
        if (isBannerOrFeedDive) {
            outRect.top = 0
            outRect.bottom = if (isLeadingEdge) 0 else bubbleMargin
        } else {
            if (isLeadingEdge) outRect.top = bubbleMargin else outRect.bottom = bubbleMargin
        }
    }
}
