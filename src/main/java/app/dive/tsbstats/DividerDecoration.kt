/*
 * Paints alternating row backgrounds in a RecyclerView while leaving item offsets at their
 * defaults.
 */
package app.dive.tsbstats

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R

class DividerDecoration(
    private val context: android.content.Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position == 0) { // Skip header item
            return
        }

        // Row 1 gets D5_N16, row 2 D5_N24, and so on; a view with no adapter position (-1) also
        // gets D5_N16, since -1 % 2 is -1.
        val color = if (position % 2 == 0) {
            R.color.D5_N24
        } else {
            R.color.D5_N16
        }

        view.background = android.graphics.drawable.ColorDrawable(
            ContextCompat.getColor(context, color)
        )
    }
}
