/*
 * Puts a left gap of spacing pixels before every item except adapter position 0, so items are
 * spaced apart without a leading gap before the first.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = this.spacing
        }
    }
}
