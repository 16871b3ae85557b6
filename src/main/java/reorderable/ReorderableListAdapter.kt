/*
 * Backs a RecyclerView of ReorderableItem rows. Each adapter position binds the item whose
 * listPosition equals it, not the item at that index in items. mode picks the leading icon every
 * row shows. onBindViewHolder wires each row's controls: touching the action icon starts a drag
 * through itemTouchHelper, the up and down arrows get DragTouchListener instances, and a
 * leading-icon click reports a drop. moveItem reorders rows and reports the new position to
 * listener, the ReorderableListView that built this adapter.
 */
package reorderable

import com.garmin.android.apps.dive.R

import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.HandleLabelDelegate
import app.accessibility.LongClickHintDelegate
import app.accessibility.PlainLabelDelegate
import app.accessibility.RtsLogger
import app.accessibility.loadIcon
import app.dive.util.DispatchRunnable
import app.welnonix.init.WelnoNixInitializer
import app.ui.actionbar.ActionType
import java.util.Collections

class ReorderableListAdapter(view: ReorderableListView?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the constructor's view, so a null view leaves moves and drops unreported.
     */
    internal val listener: ReorderListener? = view
    val items = mutableListOf<ReorderableItem>()
    internal val logger = RtsLogger("ReorderableListAdapter")
    internal val handler = Handler()
    internal var touchCallback: DispatchRunnable? = null
    /**
     * Assigned by ReorderableListView after construction. While it is null, pressing an action
     * icon starts no drag.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    internal var scrollView: NestedScrollView? = null
    private var dragState: ActionType = ActionType.NONE

    /** The drag mode that every row currently shows. */
    var mode: ActionType
        get() = dragState
        set(value) {
            // Only the field changes. Rows already bound keep their old leading icon until they
            // bind again.
            dragState = value
        }
    internal var movedItem: ReorderableItem? = null

    /**
     * Example: from=1, to=2, position=1, with row A at listPosition 1 and row B at 2. The list
     * entries swap and A is captured. B takes listPosition 1 and A takes 2. listener gets A's
     * rowId and 2, and rows 1 and 2 rebind.
     */
    fun moveItem(from: Int, to: Int, position: Int) {
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
        // The moved row is captured before any listPosition changes. Looked up afterwards, a
        // position equal to from would find the other row. If no row holds position, the swap
        // still happens but no move is reported.
        movedItem = items.firstOrNull { it.listPosition == position }
        // The rows trade listPosition as a drag's onMove does, so a rebind shows the new order.
        items.firstOrNull { it.listPosition == to }?.listPosition = from
        movedItem?.let {
            it.listPosition = to
            listener?.onItemMoved(it.options.rowId, to)
            movedItem = null
        }
        // Both rows bind again, so their arrows take the positions they now hold.
        notifyItemRangeChanged(minOf(from, to), 2)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReorderableViewHolder
        // A position with no matching item leaves item null. The viewState when then matches no
        // branch, and the row keeps its earlier visibility and enabled state.
        val item = items.firstOrNull { it.listPosition == position }

        holder.label.text = item?.text
        val text = holder.label.text.toString()

        // The arrows are only shown here, never hidden. Otherwise they keep the visibility set by
        // the layout or an earlier binding.
        if (WelnoNixInitializer.companionSupported == true) {
            holder.moveUpIcon.visibility = View.VISIBLE
            holder.moveDownIcon.visibility = View.VISIBLE
        }
        val leading = holder.leadingIcon

        // MOVE shows the drag icon and NONE shows the location icon. Any other mode hides the
        // leading icon but keeps its space.
        when (dragState) {
            ActionType.MOVE -> {
                leading.setImageResource(R.drawable.ic_drag)
                leading.contentDescription = holder.itemView.context.getString(R.string.moving_item, holder.label.text)
                leading.visibility = View.VISIBLE
            }

            ActionType.NONE -> {
                leading.setImageResource(R.drawable.ic_location)
                leading.contentDescription = holder.itemView.context.getString(R.string.moved_done, holder.label.text)
                leading.visibility = View.VISIBLE
            }
            else -> {
                leading.visibility = View.INVISIBLE
            }
        }

        // bind the row's visibility and enabled state
        when (item?.options?.viewState) {
            "HIDDEN" -> holder.itemView.visibility = View.GONE
            "VISIBLE" -> {
                holder.itemView.visibility = View.VISIBLE
                ReorderableViewHolder.setItemEnabled(leading, true)
                ReorderableViewHolder.setItemEnabled(holder.trailingIcon, true)
                ReorderableViewHolder.setItemEnabled(holder.label, true)
                ReorderableViewHolder.setItemEnabled(holder.actionIcon, true)
                // item is non-null here because its viewState matched. A disabled action only dims
                // the leading icon to half opacity.
                if (item!!.actionEnabled) {
                    leading.alpha = 1.0f
                } else {
                    leading.alpha = 0.5f
                }
            }
            "DISABLED" -> {
                holder.itemView.visibility = View.VISIBLE
                ReorderableViewHolder.setItemEnabled(leading, false)
                ReorderableViewHolder.setItemEnabled(holder.trailingIcon, false)
                ReorderableViewHolder.setItemEnabled(holder.label, false)
                ReorderableViewHolder.setItemEnabled(holder.actionIcon, false)
            }
        }

        holder.trailingIcon.loadIcon(item?.iconInfo, WelnoNixInitializer.scope)
        holder.leadingIcon.setOnClickListener {
            // dragState is read when the click happens, so the drop reports the mode current at
            // that moment, not at binding.
            item?.let { listener?.onItemDropped(it.options.rowId, dragState, it.actionEnabled) }
        }

        // pressing the action icon starts dragging the row
        holder.actionIcon.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                itemTouchHelper?.startDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so other handlers still receive it.
            false
        }
        ViewCompat.setAccessibilityDelegate(holder.actionIcon, LongClickHintDelegate())

        // Each arrow's listener gets the position bound now, with 0 for the up arrow and 1 for the
        // down arrow.
        holder.moveUpIcon.setOnTouchListener(DragTouchListener(this, position, holder, 0))
        holder.moveDownIcon.setOnTouchListener(DragTouchListener(this, position, holder, 1))


        // the following code is to assign proper descriptions for accessibility
        if (position != 0) {
            val prev = items.firstOrNull { it.listPosition == position - 1 }
            ReorderableViewHolder.setItemEnabled(holder.moveUpIcon, true)
            ViewCompat.setAccessibilityDelegate(holder.moveUpIcon, PlainLabelDelegate(prev?.text, text, false))
        } else {
            ReorderableViewHolder.setItemEnabled(holder.moveUpIcon, false)
            ViewCompat.setAccessibilityDelegate(holder.moveUpIcon, PlainLabelDelegate(null, text, true))
        }

        if (position != items.size - 1) {
            val next = items.firstOrNull { it.listPosition == position + 1 }
            ReorderableViewHolder.setItemEnabled(holder.moveDownIcon, true)
            ViewCompat.setAccessibilityDelegate(holder.moveDownIcon, HandleLabelDelegate(next?.text, text, false))
        } else {
            ReorderableViewHolder.setItemEnabled(holder.moveDownIcon, false)
            ViewCompat.setAccessibilityDelegate(holder.moveDownIcon, HandleLabelDelegate(null, text, true))
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_draghandle, parent, false)
        return ReorderableViewHolder(view)
    }
}
