/*
 * View holder for an outer section header shared by several list adapters. It receives its adapter
 * only as DelegatingListAdapter, so an integer kind tells it which concrete adapter to cast to
 * when fetching an item. Every branch returns that adapter's item at the position, cast to
 * IDiffItem.
 */
package app.onboarding2

import app.adapter.DelegatingListAdapter
import app.fenvetix.edit.EditFenveTixAdapter
import app.pelsalin.edit.EditPelsaLinAdapter
import app.gear.edit.EditGearAdapter
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.SectionedSelectionAdapter
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.select.SelectGearAdapter
import com.garmin.android.apps.dive.ui.profile.devices.DeviceAdapter
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListAdapter
import pridavex.GroupedItemViewHolder

class OuterHeaderViewHolder(
    val adapter: DelegatingListAdapter,
    @get:JvmName("getHeaderViewProperty")
    val headerView: OuterHeaderView,
    val adapterKind: Int
) : GroupedItemViewHolder(headerView, 1) {

    // adapterKind tells which adapter type owns this holder
    override fun getItem(position: Int): IDiffItem {
        // FinishSetupAdapter passes kind 0. Any value outside 0 to 6 falls through to
        // EditGearAdapter. A kind that does not match the real adapter class fails with a
        // ClassCastException.
        return when (adapterKind) {
            0 -> (adapter as FinishSetupAdapter).getItem(position) as IDiffItem
            1 -> (adapter as EditFenveTixAdapter).getItem(position) as IDiffItem
            2 -> (adapter as SectionedSelectionAdapter).getItem(position) as IDiffItem
            3 -> (adapter as SelectGearAdapter).getItem(position) as IDiffItem
            4 -> (adapter as DeviceAdapter).getItem(position) as IDiffItem
            5 -> (adapter as TsbListAdapter).getItem(position) as IDiffItem
            6 -> (adapter as EditPelsaLinAdapter).getItem(position) as IDiffItem
            else -> (adapter as EditGearAdapter).getItem(position) as IDiffItem
        }
    }

    override fun getHeaderView(): OuterHeaderView {
        return headerView
    }
}
