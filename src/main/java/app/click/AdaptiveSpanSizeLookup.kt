package app.click

import androidx.recyclerview.widget.GridLayoutManager
import com.garmin.reusablecomponents.ui.recyclerview.GridAutofitLayoutManager

/**
 * Items of view type 4 span the full grid row; every other item takes 1 column.
 */
class AdaptiveSpanSizeLookup(
    val parentHelper: PaginatedImageGridHelper,
    val layoutManager: GridAutofitLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The span count is read on each call, so later changes to the manager's count are picked up.
     */
    override fun getSpanSize(position: Int): Int {
        // mAdapter is assigned in setUp; calling this before then throws.
        val adapter = parentHelper.mAdapter
        return if (adapter.getItemViewType(position) == 4) {
            layoutManager.getSpanCount()
        } else {
            1
        }
    }
}
