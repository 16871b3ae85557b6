package app.adapter

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import app.ui.adapters2.DraggableListRowModel
import com.garmin.android.apps.dive.R
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

/**
 * A view holder for an item of a movable list
 * @param itemView          The item view
 * @param anchorView        The item's anchor view
 * @param delegate          The [ItemMover] used to notify adapter of position changes
 */
abstract class MovableViewHolder(
    itemView: View,
    protected val anchorView: View,
    delegate: ItemMover,
    protected val context: Context
): AccessibleViewHolder(itemView, delegate) {
    /**
     * Queries the [DraggableListRowModel] to decide whether the data is draggable or not.
     */
    final override fun canReorder(): Boolean {
        // Items that are not a DraggableListRowModel never reorder.
        return (mDelegate.adapter.getItem(bindingAdapterPosition) as? DraggableListRowModel)?.canReorder == true
    }

    /**
     * A row may move only into a neighbour that can itself reorder. The first row can never move
     * up.
     */
    fun canMoveUp(): Boolean {
        return if (bindingAdapterPosition > 0) {
            (mDelegate.adapter.getItem(bindingAdapterPosition - 1) as? DraggableListRowModel)?.canReorder == true
        } else false
    }

    /**
     * The last row can never move down.
     */
    fun canMoveDown(): Boolean {
        return if (bindingAdapterPosition < mDelegate.adapter.itemCount - 1) {
            (mDelegate.adapter.getItem(bindingAdapterPosition + 1) as? DraggableListRowModel)?.canReorder == true
        } else false
    }

    final override fun onItemBound(itemModel: RecyclerModel) {
        // The cast throws if the bound model is not a DraggableListRowModel. Added ids are
        // recorded so the next refresh removes them.
        if ((itemModel as DraggableListRowModel).canReorder) {
            if (canMoveUp()) {
                val moveUpLabel = context.getString(R.string.talkBack_move_up)
                accessibilityActionIds += ViewCompat.addAccessibilityAction(
                    itemView,
                    moveUpLabel,
                    MoveAccessibilityCommand(this, MOVE_UP)
                )
            }

            if (canMoveDown()) {
                val moveDownLabel = context.getString(R.string.talkBack_move_down)
                accessibilityActionIds += ViewCompat.addAccessibilityAction(
                    itemView,
                    moveDownLabel,
                    MoveAccessibilityCommand(this, MOVE_DOWN)
                )
            }
        }
    }

    companion object {
        /**
         * Directions understood by MoveAccessibilityCommand.
         */
        const val MOVE_UP = 0
        const val MOVE_DOWN = 1
    }
}
