/*
 * Connects the edit adapter to GroupedItemViewHolder. Items are looked up from the adapter by
 * position, the selected keys are the adapter's pinnedIds, and each toggle gets a new
 * EditActionInvoker bound to the adapter.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.common.ExpandableRowView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.GroupedItemViewHolder
import app.theme3.DefaultValueProvider
import android.view.View

class DiveTagChipsDelegate(private val adapter: EditFenveTixAdapter, private val view: ExpandableRowView) : GroupedItemViewHolder(view, 0) {
    private val recycledPool = DefaultValueProvider(5)

    override fun getItem(position: Int): IDiffItem {
        // Throws ClassCastException if the adapter item at this position is not an IDiffItem.
        return adapter.getItem(position) as IDiffItem
    }

    override fun getOnHeaderClick() = recycledPool
    override fun getItemView(): View = view
    override fun getSelectedKeys() = adapter.pinnedIds
    override fun getOnToggle() = EditActionInvoker(adapter, 0)
}
