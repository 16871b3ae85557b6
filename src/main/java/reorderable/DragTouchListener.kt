/*
 * Moves a list item one step on touch. Kind 0 moves it up and any other kind moves it down. The
 * move happens only on ACTION_DOWN, yet every touch event is consumed.
 */
package reorderable

import android.view.MotionEvent
import android.view.View

/** Touch listener that moves an item up or down */
class DragTouchListener(
    private val adapter: ReorderableListAdapter,
    private val step: Int,
    private val holder: ReorderableViewHolder,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        when (kind) {
            0 -> {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // For example, step 3 moves from 3 to 2. The holder's current adapter
                        // position is also passed to the adapter.
                        adapter.moveItem(step, step - 1, holder.adapterPosition)
                    }
                }
                return true
            }
            else -> {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        adapter.moveItem(step, step + 1, holder.adapterPosition)
                    }
                }
                return true
            }
        }
    }
}
