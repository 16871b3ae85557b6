package app.adapter

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

/**
 * This encapsulates a specific command to move an item from one position
 * to another in a RecyclerView.
 */
class MoveAccessibilityCommand(
    private val holder: MovableViewHolder,
    private val direction: Int
) : AccessibilityViewCommand {
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        // Any direction other than MOVE_UP moves the item down one place. Positions are read when
        // the action runs, and it always reports handled.
        when (direction) {
            MovableViewHolder.MOVE_UP -> {
                holder.mDelegate.move(holder.bindingAdapterPosition, holder.bindingAdapterPosition - 1)
            }
            else -> {
                holder.mDelegate.move(holder.bindingAdapterPosition, holder.bindingAdapterPosition + 1)
            }
        }

        return true
    }
}
