package recyclersupport

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout

/**
 * Watches the adapter of a list laid out by [layout]. A range removed by the adapter freezes the
 * layout's size, as the layout's own onItemsRemoved does; that path turns auto-measure back on
 * after the next animation frame.
 */
class SmoothAnimationDataObserver(private val layout: SmoothAnimationRecyclerViewLayout) :
    RecyclerView.AdapterDataObserver() {

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        layout.autoMeasureEnabled = false
    }
}
