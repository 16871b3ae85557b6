/*
 * Item decoration that puts a fixed top spacing above each dive list row, with a separate rule for
 * the empty-list row.
 */
package app.dive.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class FenveTixSpacingDecoration(private val adapter: FenveTixListAdapter, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, which a view has while being removed or before binding;
        // such views get no offsets.
        if (childAdapterPosition == -1) return
        val isEmptyList = this.adapter.currentList[childAdapterPosition] as IDiffItem
        if (isEmptyList is EmptyListHolder) {
            rect.top = 0
            val bottomSpacing = view.context.resources.getDimensionPixelSize(R.dimen.spacing_200)
            // Example: if spacing_200 is 32 px and spacing is 12, the bottom is 20. A spacing
            // above 32 gives 0 rather than a negative offset.
            rect.bottom = Math.max(0, bottomSpacing - this.spacing)
            return
        }
        rect.top = this.spacing
    }
}
