package app.adapter

import android.view.KeyEvent
import android.view.View
import app.ui.adapters2.DraggableListRowModel

/**
 * Moves a reorderable row with the keyboard: on its drag handle, the up and down arrow keys move
 * the row one place, within the rows that can reorder. Other keys, and rows of a [model] that
 * cannot reorder, are left to the view.
 */
class RowKeyListener(
    private val model: DraggableListRowModel,
    private val holder: MovableViewHolder
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (!model.canReorder || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val position = holder.bindingAdapterPosition
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> holder.canMoveUp().also { canMove ->
                if (canMove) holder.mDelegate.move(position, position - 1)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> holder.canMoveDown().also { canMove ->
                if (canMove) holder.mDelegate.move(position, position + 1)
            }
            else -> false
        }
    }
}
