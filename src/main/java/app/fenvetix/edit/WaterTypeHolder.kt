/*
 * Binds a list row that shows the water types as single-select chips, together with a density row.
 * bind reads the item at the position and builds the chip list from the water-type enum. It wires
 * chip and density clicks to listeners that receive this holder and the adapter. The density row
 * is shown only when the stored type is Custom.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import app.dispatch.EventStoreDispatcher
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.gear.edit.SortIndexComparator
import app.util6.SortableListItem
import views.ViewVisibility
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener

class WaterTypeHolder(
    val adapter: EditFenveTixAdapter,
    view: View
) : ViewHolderBase(view) {
    val waterTypeText: TextView = itemView.findViewById(R.id.waterTypeText)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.chipRecyclerView)
    val densityRow: TitleSubtitleRow = itemView.findViewById(R.id.waterDensityRow)

    override fun bind(position: Int) {
        (adapter.getItem(position) as? EditDiveDetailItem)?.let { item ->
            val context = adapter.context
            waterTypeText.text = item.getTitle(context)
            val types = DiveEnvironment.WaterType.values()
            // Sortable types without a sort index are left out; the rest are ordered by it
            val waterTypes = if (types.firstOrNull() is SortableListItem) {
                types.filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                    .sortedWith(SortIndexComparator(context, 22))
            } else {
                types.toList()
            }
            // The chips are built from waterTypes in the same order, and the listener gets that
            // same list, so a chip's index is also its type's index.
            val selectionAdapter = SelectItemListAdapter(context,
                waterTypes.map { DisplayChip(it.getName(context)) },
                SelectItemList.Type.SingleSelectDeselect,
                listener = EventStoreDispatcher(this, adapter, waterTypes, 19)
            )
            // With no dive detail or environment, every value below is null and no chip is
            // selected.
            val environment = adapter.diveDetail?.environment
            val waterType = environment?.waterType
            val waterDensity = environment?.waterDensity
            // indexOf gives -1 for a stored type that was filtered out, and takeIf drops it. For
            // example, a type missing from a three-item list leaves listOfNotNull empty, so no
            // chip is selected.
            val selectedIndex = waterType?.let { waterTypes.indexOf(it) }
                ?.takeIf { it >= 0 && it < waterTypes.size }
            selectionAdapter.updateSelection(listOfNotNull(selectedIndex))
            recyclerView.adapter = selectionAdapter
            recyclerView.layoutManager = selectionAdapter.createLayoutManager(context)
            val title = densityRow.context.getString(R.string.variable_custom)
            val value = DiveEnvironment.getWaterTypeDensityString(densityRow.context, waterDensity)
            densityRow.setupConfig(ItemConfig(title, value))
            // The listener gets the density value as captured at bind time.
            densityRow.setOnClickListener(DeviceClickListener(19, this, waterDensity))
            ViewVisibility.setVisible(densityRow, waterType == DiveEnvironment.WaterType.Custom)
        }
    }
}
