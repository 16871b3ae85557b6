/*
 * Adds 16dp vertical offsets around items whose view type maps to an IsCardViewType with isCard
 * set. The adapter's view type is used directly as an index into itemTypes, so that list needs an
 * entry for every view type the adapter can return.
 */
package app.chips

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle3.dpToPx
import app.mobile.client.dive.core.ui.explore.items.IsCardViewType

class ChipSpacingDecoration(private val itemTypes: List<IsCardViewType?>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION) {
            val adapter = parent.getAdapter() ?: return
            val itemTypeIdx = adapter.getItemViewType(pos)
            // A null entry leaves outRect unchanged, so that item gets no offsets from this
            // decoration.
            val itemType = itemTypes[itemTypeIdx] ?: return
            // The first item has no previous item, so only its own type counts.
            val prevType = if (pos > 0 && (parent.getAdapter() != null)) itemTypes[adapter.getItemViewType(pos - 1)] else null
            // Spacing applies when this item or the one before it asks for it.
            val hasAny: Boolean
            if (itemType.isCard || (prevType != null && prevType.isCard)) {
                hasAny = true
            } else {
                hasAny = false
            }
            outRect.top = if (hasAny) 16.dpToPx(view.context) else 0
            // Bottom spacing goes only on the last item; e.g. with 3 items and a card at position
            // 2, that item gets 16dp at top and bottom.
            outRect.bottom =
                if (hasAny && pos == parent.getAdapter()!!.getItemCount() - 1) 16.dpToPx(view.context) else 0
        }
    }
}
