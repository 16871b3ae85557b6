/*
 * Adds swipe-to-delete to a RecyclerView list. Only rows that the handler reports as selectable
 * can be swiped, and dragging is turned off. While a row is being swiped, a red strip with a
 * delete label is drawn over the area it uncovers. When the swipe finishes, the row's adapter
 * position is passed to handler.setSelection.
 */
package app.clicks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R

class EditRowSwipeCallback(
    private val context: Context,
    private val handler: EntryListCallback,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {

    companion object {
        /**
         * These colours are read once from the application context and shared by every instance,
         * so they do not follow the context passed to the constructor.
         */
        private val background =
            ColorDrawable(ContextCompat.getColor(AppHelpers.getAppContext(), R.color.deleteRecordRed))
        private val textColor = ContextCompat.getColor(AppHelpers.getAppContext(), R.color.deleteRecordRedText)
    }

    override fun getDragDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Disables drag and drop support for this list.
        return 0
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 blocks swiping for that row. With MultiInLineEditAdapter as the handler,
        // only Saved rows can be swiped, so add and edit rows stay in place.
        return if (handler.isSelectable(viewHolder.adapterPosition)) super.getSwipeDirs(
            recyclerView,
            viewHolder
        ) else 0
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
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView: View = viewHolder.itemView
        if (dX != 0f) {
            // draw background for the item being swiped
            val left: Int = if (dX > 0) itemView.left else itemView.right + dX.toInt()
            val right: Int = if (dX > 0) itemView.left + dX.toInt() else itemView.right
            background.setBounds(left, itemView.top, right, itemView.bottom)
            background.draw(c)

            // draw delete text
            val delPaint = Paint()
            delPaint.color = textColor
            delPaint.textSize =
                context.resources.getDimensionPixelSize(R.dimen.layout_margin_medium).toFloat()
            delPaint.textAlign = if (dX > 0) Paint.Align.LEFT else Paint.Align.RIGHT
            // Clipping to the strip makes the label appear bit by bit as the row slides, instead
            // of showing all at once over the row.
            c.clipRect(left, itemView.top, right, itemView.bottom)

            val deleteText = context.getString(R.string.delete_record_action)
            val textBound = Rect()
            delPaint.getTextBounds(deleteText, 0, deleteText.length, textBound)

            val inset =
                context.resources.getDimensionPixelSize(R.dimen.delete_record_text_horz_offset)
            val textX = if (dX > 0) {
                left + inset.toFloat()
            } else {
                right - inset.toFloat()
            }
            // This puts the baseline at the row's vertical middle plus half the text height, so
            // the label sits roughly centred. For example, top 100, height 80 and text height 20
            // give a baseline at 150.
            val textY = itemView.top + (itemView.height / 2) + (textBound.height() / 2)

            c.drawText(deleteText, textX, textY.toFloat(), delPaint)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        return false // true if moved, false otherwise
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The handler owns the data: the adapter's setSelection removes the row at this position.
        handler.setSelection(viewHolder.adapterPosition)
    }
}
