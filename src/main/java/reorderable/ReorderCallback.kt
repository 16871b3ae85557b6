/*
 * Lets list rows be reordered by long-press drag, with no swiping. Each move swaps the
 * listPosition values of the two rows involved and notifies the adapter. When a drag starts, a
 * runnable is posted on the adapter's handler, the dragged item is recorded and the row is dimmed.
 * When the drag ends, the alpha is restored, the item's final position is sent to the listener,
 * and the runnable is removed.
 */
package reorderable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dive.util.DispatchRunnable

class ReorderCallback(private val adapter: ReorderableListAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag up and down, no swipe
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0 // swipe disabled
        )
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val movedFrom = viewHolder.bindingAdapterPosition
        val movedTo = target.bindingAdapterPosition

        // Only the two positions are swapped; for a move from 2 to 3, the item at 2 gets 3, the
        // item at 3 gets 2, and all others keep their positions.
        for (item: ReorderableItem in adapter.items) {
            if (item.listPosition == movedFrom) {
                item.listPosition = movedTo
            } else if (item.listPosition == movedTo) {
                item.listPosition = movedFrom
            }
        }

        // The order of adapter.items is never changed here; only the listPosition fields are
        // updated and the view is told to animate the move.
        adapter.notifyItemMoved(movedFrom, movedTo)

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder is ReorderableViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            val vh = viewHolder
            val autoScroll = DispatchRunnable(11, vh.itemView, adapter)
            adapter.touchCallback = autoScroll
            adapter.handler.post(autoScroll)
            // Stays null if no item's listPosition equals the holder's position, and then
            // clearView reports nothing.
            adapter.movedItem = adapter.items.firstOrNull { it.listPosition == viewHolder.adapterPosition }
            vh.itemView.alpha = 0.5f
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ReorderableViewHolder) {
            viewHolder.itemView.setAlpha(1f)
            adapter.movedItem?.let {
                adapter.listener?.onItemMoved(it.options.rowId, it.listPosition)
                // Clearing the item prevents a later clearView without a new drag from reporting
                // the same move again.
                adapter.movedItem = null
            }
            // A failure while removing the posted runnable is logged and not rethrown, so ending
            // the drag always finishes.
            try {
                adapter.touchCallback?.let { adapter.handler.removeCallbacks(it) }
            } catch (e: Exception) {
                adapter.logger.logError("stopAutoScroll", e)
            }
        }
    }
}
