/*
 * Drives long-press drag-and-drop reordering, where only view type 0 rows can move and swiping is
 * off. When a drag starts, onSelectedChanged clears dropRejected and records the start position on
 * the adapter. Each onMove above the view model's insertIndex then shifts the entry into place and
 * records the target. A move to or past insertIndex instead has the view model move the control
 * from the start to the last accepted position, then rebuild controlsList and displayList, and it
 * sets dropRejected. When the gesture ends, clearView posts TaskRunnable type 8 to the UI thread
 * with this callback and the holder. The adapter is cast to ControlsMenuAdapter, so other
 * implementations throw.
 */
package app.controlsmenu.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.pairing2.TaskRunnable
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import java.util.Collections

class ControlsMenuTouchCallback(private val activity: ControlsMenuActivity, private val adapter: ControlsMenuHelperAdapter) : ItemTouchHelper.Callback() {
    /** The adapter, under the name the drop task (TaskRunnable type 8) reads it. */
    val helperAdapter: ControlsMenuHelperAdapter
        get() = adapter

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }
    
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }
    
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val res: Int
        when (viewHolder.itemViewType) {
            0 -> {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlags = 0
                res = makeMovementFlags(dragFlags, swipeFlags)
            }
            else -> {
                val dragFlags = 0
                val swipeFlags = 0
                // Add and title rows return zero flags, so they can be neither dragged nor swiped.
                res = makeMovementFlags(dragFlags, swipeFlags)
            }
        }
        
        return res
    }
    
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = source.adapterPosition
        val to = target.adapterPosition
        with(adapter as ControlsMenuAdapter) {
            val insertIndex = viewModel.insertIndex
            // With insertIndex 7, a move from 2 to 5 swaps (2,3), (3,4) and (4,5), which carries
            // the item to 5 and moves the items between up one place. A move from 5 to 2 swaps
            // (5,4), (4,3) and (3,2).
            if (to < insertIndex) {
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(items, i, i + 1)
                    }
                }
                else {
                    for (i in from downTo to + 1) {
                        Collections.swap(items, i, i - 1)
                    }
                }
                notifyItemMoved(from, to)
                dragToPosition = to
            }
            else {
                logger.logbackError("Not a valid position to drop")
                // Uses the recorded start and last accepted target, not this call's from and to.
                viewModel.moveControl(dragFromPosition, dragToPosition)
                // The lists are rebuilt only when controlsList holds a value.
                viewModel.controlsList.value?.apply {
                    viewModel.controlsList.value = viewModel.updateControls(this)
                    viewModel.displayList.value = viewModel.buildDisplayList()
                }
                dropRejected = true
            }
        }
        // Returns true even when the drop is rejected.
        return true
    }
    
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //noop
    }
    
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemViewHolder) {
            // Only control rows trigger the end-of-drag task.
            activity.runOnUiThread(TaskRunnable(8, this, viewHolder))
        }
    }
    
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // At the end of a drag, viewHolder is null, so this runs only when a control row is picked
        // up. It dims the row to half opacity while it is dragged.
        if(viewHolder is ItemViewHolder) {
            with(adapter as ControlsMenuAdapter) {
                dropRejected = false
                dragFromPosition = viewHolder.adapterPosition
            }
            viewHolder.itemLayout.alpha = 0.5f
        }
        // The base behaviour runs for every state and holder, including null.
        super.onSelectedChanged(viewHolder, actionState)
    }
}
