/*
 * Shows DiveDeviceInfo entries as GearSummaryView rows and tracks which ones are picked. The
 * constructor applies initialPositions to the selection before it submits a copy of list.
 * setSelection updates the shared selection, then calls onSelectionChanged and then onItemSelected
 * with the tapped position. Only Transmitter entries can be selected.
 */
package app.gear2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import app.clicks.EntryListCallback
import app.clicks.GenericViewHolder
import app.gear.list.GearSummaryView
import app.ui.selection.BoundedSelectionMode
import app.ui.selection.SelectionBase
import app.ui.selection.SingleSelection
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.gear.AddGarminDeviceAsGearActivity

class DeviceInfoAdapter(
    c: AddGarminDeviceAsGearActivity,
    list: ArrayList<DiveDeviceInfo>,
    initialPositions: List<Int>,
    @JvmField val onSelectionChanged: () -> Unit,
    val onItemSelected: (Int) -> Unit,
) : DelegatingListAdapter(c, DeviceInfoDiffCallback()), EntryListCallback {
    /**
     * The when subject is a constant, so only the MultiSelectDeselect branch runs and selection is
     * BoundedSelectionMode(true, null, false); the other branches are there because a when
     * expression over the enum must be exhaustive.
     */
    @JvmField
    val selection: SelectionBase =
        when (SelectItemList.Type.MultiSelectDeselect) {
            SelectItemList.Type.MultiSelect -> BoundedSelectionMode(false, null, false)
            SelectItemList.Type.MultiSelectDeselect -> BoundedSelectionMode(true, null, false)
            SelectItemList.Type.SingleSelect -> SingleSelection(false, false)
            SelectItemList.Type.SingleSelectDeselect -> SingleSelection(true, false)
        }

    init {
        selection.setPositions(initialPositions)
        submitList(list)
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewHolderBase {
        val view = GearSummaryView(parent.context, null, 0)
        // Every row is a new GearSummaryView, whatever its viewType, and its holder gets this
        // adapter as the callback.
        return GenericViewHolder(this, view, 15)
    }

    override fun isSelectable(position: Int): Boolean {
        // Throws ClassCastException if the item at position is not a DiveDeviceInfo, since
        // submitList accepts any element type.
        val item = getItem(position) as DiveDeviceInfo
        return item.type == GearType.Transmitter
    }
    override fun setSelection(position: Int) {
        with(selection) {
            select(position)
            // Selected positions keep their indices, since no row is removed
            val valuesForAdjustment = selectedPositions.toList()
            // The selected positions replace the selection before either callback runs, so both
            // listeners see them.
            selection.setPositions(valuesForAdjustment)
            onSelectionChanged.invoke()
            onItemSelected.invoke(position)
        }
    }

    override fun submitList(list: List<Any>?) {
        super.submitList(list?.let {
            // Submits a new ArrayList copy, so later edits to the caller's list do not reach the
            // adapter; null is passed on as null.
            ArrayList(it)
        })
    }
}
