/*
 * Lets users reorder list rows by long-press dragging them up or down, with swiping turned off.
 * Each drag step swaps two adapter items, and when the drag ends the adapter's activity is asked
 * to sync its selection. The adapter passed in must really be a ReorderableAdapter, because both
 * casts throw ClassCastException otherwise.
 */
package app.inlinefield

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReorderableAdapter

class ReorderTouchCallback(val mAdapter: ReorderableList) : ItemTouchHelper.Callback() {
    private val dragFlags: Int =
        ItemTouchHelper.UP or ItemTouchHelper.DOWN

    override fun isLongPressDragEnabled(): Boolean {
        return dragFlags > 0
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val reorderable = viewHolder as? AccessibleItem
        // Only a holder that is an AccessibleItem and returns false from canReorder gets 0 and
        // cannot be dragged. Every other holder gets UP|DOWN, and swipe flags are always 0.
        val flags = if (reorderable?.canReorder() == false) 0 else dragFlags
        return makeMovementFlags(flags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // The Boolean that swapItems returns tells ItemTouchHelper whether the move took place.
        return (mAdapter as ReorderableAdapter).swapItems(
            viewHolder.bindingAdapterPosition,
            target.bindingAdapterPosition,
            null
        )
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Super runs first to reset the dragged view. If activity is null, no sync happens.
        super.clearView(recyclerView, viewHolder)
        (mAdapter as ReorderableAdapter).activity?.syncSelectedItems()
    }

    // Swiping is disabled, so nothing is removed here.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        viewHolder.bindingAdapterPosition
    }
}
