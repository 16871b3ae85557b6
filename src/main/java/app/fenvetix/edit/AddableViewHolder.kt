/*
 * Draws one row of the dive edit list in Compose, either a gas or a gear or certification entry.
 * It also answers the base holder's questions about reorder directions, selection, enabled state,
 * expansion, clicks and resizing. Most answers combine the bound readOnlyItem, which gives the row
 * index, with the adapter's live diveDetail, choosing certifications for Certification gear and
 * diveGears for every other gear type. The adapter's pendingRefresh and pendingUpdate flags decide
 * the enabled and expanded states.
 */
package app.fenvetix.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CardTouchListener
import pridavex.AddableViewHolder as BaseAddableViewHolder
import pridavex.DiveAddableItem
import app.chips.ReorderMoveHelper
import app.pelsalin.compose.GasListRowView
import gear.GearOrCertListRow

/** ViewHolder for an addable item */
class AddableViewHolder(private val adapter: EditFenveTixAdapter, view: ComposeView): BaseAddableViewHolder(view) {
    /**
     * The base binding runs first; setOnTouchListener then replaces any earlier listener on the
     * row.
     */
    override fun bindDragHandle(position: Int) {
        super.bindDragHandle(position)
        // Touch handling on the whole item
        itemView.setOnTouchListener(CardTouchListener(2, adapter, this))
    }

    /**
     * Any adapter item that is not an IDiffItem fails this cast with a ClassCastException.
     */
    override fun getItem(position: Int): IDiffItem {
        return adapter.getItem(position) as IDiffItem
    }

    // Override to provide the Compose content for the item.
    @Composable
    override fun ContentView() {
        // readOnlyItem is collected as lifecycle-aware state, so the row recomposes when a new
        // item is bound; while it is null, nothing is drawn.
        val diveItem = readOnlyItem.collectAsStateWithLifecycle().value
        diveItem ?: return
        val data = diveItem.item
        val index = diveItem.index
        if (data is Gas) {
            GasListRowView(data, index)
        } else if (data is GearSummary) {
            // Gear rows re-read their entry by index from the live diveDetail list instead of
            // using the bound object. For example, index 2 with two certifications makes getOrNull
            // return null, and the row stays empty.
            val type = data.type
            val isCert = (type == GearType.Certification)
            val list: List<GearSummary>? = if (isCert) adapter.diveDetail?.certifications else adapter.diveDetail?.diveGears
            val item = list?.getOrNull(index) ?: return
            GearOrCertListRow(item, isCert, diveItem.isOffline)
        }
    }

    /** Reorder directions for the given item, at the index of the current item */
    override fun getChildItems(diveAddableItem: DiveAddableItem): List<ADAReorderMoveDirection> {
        // The index comes from the currently bound item, while the item type comes from the
        // argument. With no bound item, or with offline gear, the result is an empty list.
        val diveItem = readOnlyItem.value
        var directions: List<ADAReorderMoveDirection> = emptyList()
        if (diveItem != null) {
            val data = diveAddableItem.item
            val index = diveItem.index
            if (data is Gas) {
                // Missing gases are passed on as an empty list rather than ending early, as the
                // gear branch does.
                val gases = adapter.diveDetail?.equipment?.gases ?: emptyList()
                directions = ReorderMoveHelper.computeMoveDirections(gases, index, 1)
            } else if ((data is GearSummary) && !diveAddableItem.isOffline) {
                val type = data.type
                val isCert = (type == GearType.Certification)
                val list: List<GearSummary>? = if (isCert) adapter.diveDetail?.certifications else adapter.diveDetail?.diveGears
                list ?: return directions
                directions = ReorderMoveHelper.computeMoveDirections(list, index, 0)
            }
        }
        return directions
    }

    /**
     * Only gas rows can be selected.
     */
    override fun isSelectable(diveAddableItem: DiveAddableItem): Boolean {
        val item = diveAddableItem.item
        return (item is Gas)
    }

    /**
     * Every row is disabled while the adapter has a refresh pending, whatever its type.
     */
    override fun isEnabled(diveAddableItem: DiveAddableItem): Boolean {
        return !adapter.pendingRefresh
    }

    /**
     * Clicks on anything other than a gas are ignored.
     */
    override fun onItemClick(diveAddableItem: DiveAddableItem) {
        val gas = diveAddableItem.item as? Gas ?: return
        adapter.interactionHandler.addGas(gas)
    }

    override fun onResize(from: Int, to: Int) {
        adapter.moveItem(itemView.context, from, to)
    }

    override fun isExpanded(diveAddableItem: DiveAddableItem): Boolean {
        val item = diveAddableItem.item
        if (item is Gas) {
            // The gas is looked up at the item's index in the equipment gases, and a missing list
            // or index counts as not expanded.
            val gases = adapter.diveDetail?.equipment?.gases ?: return false
            val gas = gases.getOrNull(diveAddableItem.index) ?: return false
            // The gas is expanded only while a refresh is pending and it is not BottomGas.
            return adapter.pendingRefresh && (gas.gasStatus != Gas.GasStatus.BottomGas)
        } else if (item is GearSummary) {
            val type = item.type
            val isCert = (type == GearType.Certification)
            val gearList: List<GearSummary>? = if (isCert) adapter.diveDetail?.certifications else adapter.diveDetail?.diveGears
            gearList ?: return false
            val count = gearList.size
            // For example, two diveGears with pendingUpdate set and the item online gives true;
            // with a single entry it gives false.
            return (adapter.pendingUpdate && (count > 1) && !diveAddableItem.isOffline)
        }
        return false
    }
}
