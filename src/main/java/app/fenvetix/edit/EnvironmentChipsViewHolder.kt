/*
 * Binds one row of the dive edit list to a title and a chip list for the entry type, surface
 * condition or water current. bind chooses the enum values for the row's item and makes one chip
 * from each value's display name. It gives an EventStoreDispatcher the same value list, so a
 * chip's position maps back to its value. It then selects the chip that matches the dive's stored
 * environment value, and it installs a new adapter and layout manager on every bind.
 */
package app.fenvetix.edit

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.dispatch.EventStoreDispatcher
import app.gear.edit.SortIndexComparator
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.ui.pickers.IGenericListItem

class EnvironmentChipsViewHolder(
    private val adapter: EditFenveTixAdapter,
    view: View,
) : ViewHolderBase(view) {
    private val titleView = itemView.findViewById<TextView>(R.id.dive_log_edit_environment_type)
    private val chipList = itemView.findViewById<RecyclerView>(R.id.dive_log_edit_environment_chip_list)

    override fun bind(position: Int) {
        // If the row's item is not an EditDiveDetailItem, the method returns early and the views
        // keep whatever they showed before.
        val item = adapter.getItem(position) as? EditDiveDetailItem ?: return
        val context = adapter.context
        titleView.text = item.getTitle(context)
        // sortable values are limited to those with a sort index and shown in sort order
        val namedValues: List<IGenericListItem> = when (item) {
            EditDiveDetailItem.EntryType -> {
                val types = DiveEnvironment.EntryType.values()
                // Only the first value is checked. If it is sortable, the whole array is filtered,
                // and any value whose safe cast gives null drops out.
                if (types.firstOrNull() is SortableListItem) {
                    types.filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                        .sortedWith(SortIndexComparator(context, 23))
                } else {
                    types.toList()
                }
            }
            EditDiveDetailItem.SurfaceCondition -> {
                val conditions = DiveEnvironment.SurfaceCondition.values()
                if (conditions.firstOrNull() is SortableListItem) {
                    conditions.filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                        .sortedWith(SortIndexComparator(context, 25))
                } else {
                    conditions.toList()
                }
            }
            EditDiveDetailItem.Current -> {
                val currents = DiveEnvironment.WaterCurrent.values()
                if (currents.firstOrNull() is SortableListItem) {
                    currents.filter { (it as? SortableListItem)?.getSortIndex(context) != null }
                        .sortedWith(SortIndexComparator(context, 24))
                } else {
                    currents.toList()
                }
            }
            else -> {
                // Any other item that reaches this holder is a setup error, and it fails when the
                // row is bound.
                throw IllegalStateException("Chips not specified for item: ${item.name}")
            }
        }
        val chips = namedValues.map { DisplayChip(it.getName(context)) }
        // namedValues is passed in the same order as chips, so index i means the same value in the
        // chip adapter and in the dispatcher.
        val itemAdapter = SelectItemListAdapter(context, chips, SelectItemList.Type.SingleSelectDeselect, listener = EventStoreDispatcher(adapter, item, namedValues, 18))

        // set chip list value
        // get the underlying entry type and see if it's contained in names
        // set selection
        val value: Any? = when (item) {
            EditDiveDetailItem.EntryType -> adapter.diveDetail?.environment?.entryType
            EditDiveDetailItem.SurfaceCondition -> adapter.diveDetail?.environment?.surfaceCondition
            EditDiveDetailItem.Current -> adapter.diveDetail?.environment?.waterCurrent
            else -> {
                throw IllegalStateException("getValue logic not present for type: ${item.name}")
            }
        }
        val index = if (value != null) {
            // indexOf returns -1 when the stored value has no equal in the list, for example when
            // it was filtered out for having no sort index, and then no chip is selected.
            val i = namedValues.indexOf(value)
            if (i >= 0 && i < namedValues.size) i else null
        } else null
        // listOfNotNull turns a null index into an empty selection, and an index of 2 becomes the
        // list [2].
        itemAdapter.updateSelection(listOfNotNull(index))
        chipList.adapter = itemAdapter
        chipList.layoutManager = itemAdapter.createLayoutManager(context)
    }
}
