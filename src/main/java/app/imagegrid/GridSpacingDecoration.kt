/*
 * Sets item offsets for the activity's image grid. Header and spacer rows get no offsets. Image
 * cells get side insets that split the spacing evenly across columns, and may get top spacing. The
 * offsets read the activity's adapter and grid layout manager, so both must be set before layout.
 */
package app.imagegrid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alert.HeaderRowModel
import app.alert.SpacerModel
import app.header.SectionHeaderItem
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import kotlin.math.roundToInt

class GridSpacingDecoration(private val activity: MultiImagePickerActivity, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, and getItem cannot be
        // called for them.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val item = activity.adapter.getItem(position)
        if (item !is SectionHeaderItem && item !is HeaderRowModel && item !is SpacerModel) {
            val sm = activity.gridLayoutManager.spanSizeLookup
            val span = activity.gridLayoutManager.spanCount
            // si is the cell's column, so position - si - 1 is the last item before this row.
            val si = sm.getSpanIndex(position, span)
            // Only rows below a full-width item or another grid row get top spacing
            val t = if (position >= span && sm.getSpanSize(position - si - 1) <= 1) spacing else 0
            val spanDouble = span.toDouble()
            val spacingDouble = spacing.toDouble()
            // Example with span 3 and spacing 12: columns 0, 1, 2 get left 0, 4, 8 and right 8, 4,
            // 0. Each gap between neighbours then adds up to 12 and the outer edges get none.
            outRect.set(
                (si / spanDouble * spacingDouble).roundToInt(),
                t,
                ((1 - (si + 1) / spanDouble) * spacingDouble).roundToInt(),
                0
            )
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
