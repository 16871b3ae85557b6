/*
 * Puts a gap under rows of the diver list. The row's view type and the type of the row below are
 * read as ViewType ordinals, and a 16 dp bottom offset is set only between two rows where neither
 * is an UpdateAlert or a Spacer.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle3.UnitConversions

internal class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as ones being removed, keep whatever outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = parent.adapter ?: return
        // View types are indexed into ViewType.values(), so a type outside that range throws.
        val viewType = adapter.getItemViewType(position).let { ViewType.values()[it] }

        val nextViewType =
            if (position >= 0 && position + 1 < (parent.adapter?.itemCount ?: 0)) {
                parent.adapter?.getItemViewType(position + 1)?.let { ViewType.values()[it] }
            } else {
                null
            }

        // Padding in px
        val vertical = when (viewType) {
            ViewType.UpdateAlert, ViewType.Spacer -> {
                0
            }
            else -> {
                // E.g. Diver above Diver gets 16 dp, while Diver above Spacer, or the last row,
                // gets 0.
                when (nextViewType) {
                    null, ViewType.UpdateAlert, ViewType.Spacer -> {
                        0
                    }
                    else -> {
                        UnitConversions.dpToPx(16, view.context)
                    }
                }
            }
        }

        outRect.bottom = vertical
    }
}
