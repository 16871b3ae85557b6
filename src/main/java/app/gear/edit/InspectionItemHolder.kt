/*
 * Presents an expandable inspection row as a grouped item, reading its items from EditGearAdapter
 * and using the adapter's pinned ids as selected keys. Toggling runs ChipClickAction with 0, and
 * header clicks do nothing.
 */
package app.gear.edit

import android.view.View
import com.garmin.android.apps.dive.ui.common.ExpandableRowView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.GroupedItemViewHolder

class InspectionItemHolder(
    private val adapter: EditGearAdapter,
    private val view: ExpandableRowView
) : GroupedItemViewHolder(view, 0) {
    override fun getItemView(): View = view
    override fun getOnToggle(): (() -> Unit)? = ChipClickAction(adapter, 0)
    override fun getOnHeaderClick(): (() -> Unit)? = null
    override fun getSelectedKeys(): Set<Any?> = adapter.pinnedIds

    override fun getItem(position: Int): IDiffItem = adapter.getItem(position) as IDiffItem
}
