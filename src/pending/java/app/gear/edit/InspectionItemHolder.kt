package app.gear.edit

import android.view.View
import com.garmin.android.apps.dive.ui.common.ExpandableRowView
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import pridavex.GroupedItemViewHolder

class InspectionItemHolder(
    private val adapter: EditGearAdapter,
    private val view: ExpandableRowView
) : GroupedItemViewHolder(view, 0) {
    override val itemView: View = view
    override val onToggle: (() -> Unit)?
        get() = ChipClickAction(adapter, 0)
    override val onHeaderClick: (() -> Unit)? = null
    override val selectedKeys: Set<Any>
        get() = adapter.pinnedIds

    override fun getItem(position: Int): IDiffItem = adapter.getItem(position) as IDiffItem
}
