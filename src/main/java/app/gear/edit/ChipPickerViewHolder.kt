package app.gear.edit

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.chips.SelectionListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList

/**
 * Binds one gear field row with a title and single-select chips; the picked chip, or none, is
 * stored in the gear's field.
 */
class ChipPickerViewHolder(private val adapter: EditGearAdapter, view: View) : ViewHolderBase(view) {
    private val titleText = itemView.findViewById<TextView>(R.id.row_title_text)
    private val recycler: RecyclerView = itemView.findViewById(R.id.select_item_recycler)

    override fun bind(position: Int) {
        // Items that are not gear fields leave the row as previously bound.
        val gearField = adapter.getItem(position) as? GearFieldDescriber ?: return
        titleText.text = gearField.label(adapter.context)

        val chipOptions = gearField.chipOptions(adapter.context)
        val listItemAdapter = SelectItemListAdapter(
            adapter.context,
            chipOptions.map { DisplayChip(it.getName(adapter.context)) },
            SelectItemList.Type.SingleSelectDeselect,
            listener = object : SelectionListener {
                override fun onSelectionChanged(position: Int, selectedPositions: List<Int>) {
                    val gear = adapter.activity.viewModel.gear ?: return
                    val field = gear.field as? PickableValue ?: return
                    // Deselecting the chip clears the value.
                    val selection = selectedPositions.firstOrNull()?.let { chipOptions[it] }
                    adapter.activity.updateGear(gear.updateGearField(field.updateValue(gearField, selection)))
                }
            }
        )
        // A stored value missing from the options selects no chip.
        val selectedOption = (adapter.activity.viewModel.gear?.field as? PickableValue)
            ?.getValue(gearField)
            ?.let { value -> chipOptions.indexOf(value).takeIf { it in chipOptions.indices } }
        listItemAdapter.updateSelection(listOfNotNull(selectedOption))
        recycler.adapter = listItemAdapter
        recycler.layoutManager = listItemAdapter.createLayoutManager(adapter.context)
    }
}
