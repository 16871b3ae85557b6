/*
 * Drag and swipe behaviour for the dive edit list: rows can be dragged up or down and swiped to
 * either side to delete them. Drags are allowed only where the adapter's canMoveItem permits.
 * Swipes are allowed only for gas and gear rows that are not blocked by pending adapter work or by
 * the gas rules. While a row slides, onChildDraw paints a background and a delete label into the
 * uncovered strip. A finished swipe removes the item from a copy of its backing list, hands the
 * remaining list to the adapter's interaction handler, and refreshes the adapter, which then
 * notifies the affected group.
 */
package app.fenvetix.edit

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import pridavex.DiveAddableItem
import kotlin.reflect.KClass

class FenveTixItemTouchCallback(
    val activity: BaseActivity,
    val adapter: EditFenveTixAdapter
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    ItemTouchHelper.START or ItemTouchHelper.END) {
    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        // Returning 0 turns off dragging for this row; otherwise the UP and DOWN flags from the
        // constructor apply.
        return if (adapter.canMoveItem(position, null)) super.getDragDirs(
            recyclerView,
            viewHolder
        ) else 0
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        // adapterPosition is negative when the holder is no longer bound to a position, and such a
        // row can't be swiped.
        if (position >= 0) {
            val addableItem = adapter.getItem(position) as? DiveAddableItem
            // Only Gas and GearSummary payloads are swipeable; any other item, including a row
            // that is not a DiveAddableItem (null here), returns 0.
            when (addableItem?.item) {
                is Gas -> {
                    if (adapter.pendingRefresh) {
                        return 0
                    }
                    val gases = adapter.diveDetail?.equipment?.gases
                    // If the dive detail or its gas list is null, the comparison is false and the
                    // gas row remains swipeable.
                    val indexed = (gases?.get(addableItem.index)
                        ?.gasStatus == Gas.GasStatus.BottomGas
                            && gases?.size != 1)

                    if (indexed) {
                        // Don't allow removal of bottom gas if there are multiple gases available
                        return 0
                    }
                }
                is GearSummary -> {
                    // Gear rows cannot be swiped while an update is pending or on an offline dive.
                    if (adapter.pendingUpdate || addableItem.isOffline) {
                        return 0
                    }
                }
                else -> return 0
            }
            // Falls back to the START and END flags given to the constructor.
            return super.getSwipeDirs(recyclerView, viewHolder)
        }
        return 0
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            c, recyclerView, viewHolder, dX, dY, actionState,
            isCurrentlyActive)

        val view = viewHolder.itemView
        // A positive dX means the row is moving toward the end, which uncovers a strip at its left
        // edge. For example, with left 0, right 1080 and dX 120, the strip spans 0 to 120; with dX
        // −120, it spans 960 to 1080.
        if (dX != 0f) {
            val left: Int
            val right: Int
            if (dX > 0){
                left = view.left
                right = view.left + dX.toInt()
            } else {
                left = view.right + dX.toInt()
                right = view.right
            }
            backgroundDrawable.setBounds(left, view.top, right, view.bottom)
            backgroundDrawable.draw(c)
            val textPaint = Paint().apply {
                color = textColor
                textSize = DiveApp.appContext.resources.getDimensionPixelSize(
                    R.dimen.text_medium).toFloat()
                textAlign = if (dX > 0) Paint.Align.LEFT else Paint.Align.RIGHT
            }
            // Clipping to the uncovered strip makes the label appear gradually as the row slides
            // further.
            c.clipRect(left, view.top, right, view.bottom)

            val text = DiveApp.appContext.getString(R.string.ld_delete)
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            val textOffset = DiveApp.appContext.resources
                .getDimensionPixelSize(R.dimen.padding_center)
            // The label is placed a padding away from the strip's outer edge. Its baseline at
            // mid-height plus half the text height centres it roughly, using integer halves.
            c.drawText(text,
                if (dX > 0) {
                    left + textOffset
                } else{
                    right - textOffset
                }.toFloat(),
                view.top.toFloat() + view.height / 2 + bounds.height() / 2, textPaint)
        }
    }

    /**
     * The item moves only when canMoveItem accepts the target for the source position. The method
     * still returns true, so the helper treats the drag step as done either way.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        val position = viewHolder.adapterPosition
        val newPosition = target.adapterPosition
        if (adapter.canMoveItem(newPosition, position)) {
            adapter.moveItem(activity, position, newPosition)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // Swipes on rows that are not DiveAddableItem are ignored.
        val addableItem = adapter.getItem(position) as? DiveAddableItem ?: return
        var items: List<Any>? = null
        var group: EditFenveTixGroup? = null
        val listener = adapter.interactionHandler
        // Pick the list the swiped item belongs to
        val itemClass: KClass<*>? = when (val value = addableItem.item) {
            is Gas -> {
                items = adapter.diveDetail?.equipment?.gases
                group = EditFenveTixGroup.Gas
                Gas::class
            }
            is GearSummary -> {
                if (value.type == GearType.Certification) {
                    group = EditFenveTixGroup.Certs
                    items = adapter.diveDetail?.certifications
                } else {
                    // Non-certification gear is also reported to the dive edit screen, which drops
                    // it from its pending gear, before the gear list is rebuilt.
                    (activity as? EditFenveTixActivity)?.onGearRemoved(value)
                    group = EditFenveTixGroup.Gear
                    items = adapter.diveDetail?.diveGears
                }
                GearSummary::class
            }
            else -> null
        }
        // The backing list is copied and the item is removed at its own index; as after a move,
        // the group's rows are notified once the list is rebuilt.
        val remaining = items?.toMutableList()
        // This index points into the backing list of gases, certifications or gear, not into the
        // adapter.
        val index = addableItem.index
        remaining?.removeAt(index)
        // With no dive detail, or with an item type that is not handled, nothing is reported or
        // refreshed.
        if (remaining != null && itemClass != null) {
            listener.onItemsSelected(remaining.toList(), itemClass)
            adapter.refreshItems(activity, completionAction = { group?.let { adapter.notifyGroupChanged(it) } })
        }
    }

    /**
     * The background and text colour are resolved once from the application context and shared by
     * every callback instance.
     */
    companion object {
        val backgroundDrawable = ColorDrawable(
            ContextCompat.getColor(DiveApp.appContext,
                R.color.colorWhite)
        )
        val textColor = ContextCompat.getColor(DiveApp.appContext,
            R.color.colorDeleteText)
    }
}
