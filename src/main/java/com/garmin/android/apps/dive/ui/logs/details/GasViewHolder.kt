/*
 * Shows one gas of the dive as a Compose row inside an addable, reorderable list. The item comes
 * from the readOnlyItem state, and its index links it to adapter.diveDetail.equipment.gases.
 * getChildItems uses that index to work out the reorder moves, and a click uses it to open
 * GasStatsActivity for that gas. The enabled, expanded and selectable answers are fixed and ignore
 * the item.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chips.ReorderMoveHelper
import app.pelsalin.compose.GasListRowView
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsActivity
import pridavex.AddableViewHolder
import pridavex.DiveAddableItem

class GasViewHolder(
    private val adapter: FenveTixAdapter,
    view: ComposeView,
) : AddableViewHolder(view) {
    override fun isEnabled(item: DiveAddableItem) = true
    override fun isExpanded(item: DiveAddableItem) = false
    override fun isSelectable(item: DiveAddableItem) = true

    private fun fragment() = adapter.fragment

    @Composable
    override fun ContentView() {
        // Until an item is bound, the state holds null and nothing is drawn;
        // collectAsStateWithLifecycle updates the row only while the lifecycle is at least
        // STARTED.
        val item: DiveAddableItem = readOnlyItem.collectAsStateWithLifecycle().value ?: return
        // Items whose payload is not a Gas also render nothing.
        val gas = item.item as? Gas ?: return
        GasListRowView(gas, item.index)
    }

    /**
     * Uses the index of readOnlyItem rather than the item parameter, and returns an empty list
     * when no item is bound.
     */
    override fun getChildItems(item: DiveAddableItem): List<ADAReorderMoveDirection> {
        readOnlyItem.value?.let {
            // With no dive detail, the gas list is empty, so the moves are computed against zero
            // gases.
            return ReorderMoveHelper.computeMoveDirections(
                adapter.diveDetail?.equipment?.gases.orEmpty(),
                it.index,
                1
            )
        }
        return emptyList()
    }

    override fun onItemClick(item: DiveAddableItem) {
        // Nothing happens if the fragment has no dive detail.
        fragment().run {
            diveDetail?.let {
                // Indexes the detail's gas list directly, so an index past the end throws
                // IndexOutOfBoundsException.
                val gas = it.equipment.gases[item.index]
                val context = requireContext()
                val diveType = it.diveType
                val offlineDiveState = offlineState
                val timestamp = diveDataViewModel.getOfflineDiveId()
                val intent = Intent(context, GasStatsActivity::class.java)
                intent.putExtra("GasKey", gas)
                intent.putExtra("DiveTypeKey", diveType.ordinal)
                intent.putExtra("GasIndexKey", item.index)
                intent.putExtra("ShowPrivacyIndicatorKey", it.canShowAdvancedPrivacyIndicator)
                // Sends the detail without its records.
                intent.putExtra("DiveDetailKey", it.withoutRecords)
                intent.putExtra("OfflineDiveStateKey", offlineDiveState)
                // The offline timestamp extra is absent, rather than null, when the view model has
                // no offline dive id.
                if (timestamp != null) {
                    intent.putExtra("OfflineTimestampKey", timestamp)
                }
                startActivity(intent)
            }
        }
    }

    override fun getItem(position: Int): IDiffItem {
        return adapter.getItem(position) as IDiffItem
    }

    /**
     * Intentionally empty; the row does not react to screen size changes.
     */
    override fun onResize(screenWidthPx: Int, screenHeightPx: Int) {}
}
