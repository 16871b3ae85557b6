/*
 * Binds one gear edit row that offers single-select chips plus an Other free-text field for a gear
 * attribute. bind reads the row's GearFieldDescriber from EditGearAdapter and pulls out the stored
 * chip and custom text. It returns early when these match what the holder last showed. Otherwise
 * it rebuilds the chip adapter, preselects the stored chip and wires the inline text field. Chip
 * choices and finished text are saved through adapter.activity.updateCustomField.
 */
package app.gear.edit

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ViewHolderBase
import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.chips.SelectionListener
import app.inlinefield.InlineTextField
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.SuitType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.TankMaterial
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.UnderGarmentType
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.ui.pickers.IGenericListItem
import views.ViewVisibility

class GearItemViewHolder(private val adapter: EditGearAdapter, view: View) : ViewHolderBase(view) {
    private val titleText = itemView.findViewById<TextView>(R.id.row_title_text)
    private val recycler: RecyclerView = itemView.findViewById(R.id.select_item_recycler)
    private val editText: InlineTextField = itemView.findViewById(R.id.edit_value_row)
    /**
     * These hold the values from the last full bind. When the same field type, chip and text
     * arrive again, bind returns early, so the chip adapter and text field are not rebuilt.
     */
    private var lastItemClass: Class<*>? = null
    internal var lastItem: IGenericListItem? = null
    internal var lastValue: String? = null

    override fun bind(position: Int) {
        val item = adapter.getItem(position)
        // Items that are not GearFieldDescriber leave the row untouched.
        val gearField = item as? GearFieldDescriber ?: return

        // Fields without a custom pickable value bind with no chip selected and empty text.
        val (selectedItem, editTextValue) = (gearField as? CustomPickableAttribute)
            ?.pickableValue
            ?.getCustomValue(gearField)
            ?: Pair(null, null)

        if (lastItemClass == gearField.javaClass && lastItem == selectedItem && lastValue == editTextValue) {
            return
        }

        lastItemClass = gearField.javaClass
        lastItem = selectedItem
        lastValue = editTextValue

        titleText.text = gearField.label(adapter.context)

        val chipOptions = gearField.chipOptions(adapter.context)

        // Each supported field kind maps to its own Other option. For example, an
        // AttributeTypeChipsCustom for ExposureSuit uses SuitType.Other, while any other kind or
        // gear type throws.
        val otherItem: IGenericListItem = when (gearField) {
            is AttributeTypeChipsCustom -> when (gearField.gearType) {
                GearType.ExposureSuit -> SuitType.Other
                GearType.Undergarment -> UnderGarmentType.Other
                else -> throw IllegalStateException("Custom chip not specified for type: ${gearField.gearType}")
            }
            is MaterialChipsCustom -> TankMaterial.Other
            is BatteryType -> ScooterType.Other
            else -> throw IllegalStateException("Custom chip not specified for item: $gearField")
        }

        val listItemAdapter = SelectItemListAdapter(
            adapter.context,
            chipOptions.map {
                DisplayChip(it.getName(adapter.context))
            },
            SelectItemList.Type.SingleSelectDeselect,
            listener = object : SelectionListener {
                override fun onSelectionChanged(position: Int, selectedPositions: List<Int>) {
                    val selected = selectedPositions
                    // This acts only on exactly one selection, so deselecting everything saves
                    // nothing. Picking Other only reveals the text field. Any other chip hides the
                    // field and saves that chip with the current text, where a blank string such
                    // as "  " becomes null.
                    if (selected.size == 1) {
                        val selectedItem = chipOptions[selected[0]]
                        if (selectedItem == otherItem) {
                            ViewVisibility.setVisible(editText, true)
                        } else {
                            ViewVisibility.setVisible(editText, false)
                            val editText = editText.editTextValue
                            adapter.activity.updateCustomField(
                                gearField,
                                selectedItem,
                                if (editText.isBlank()) null else editText
                            )
                        }
                    }
                }
            }
        )
        // indexOf gives -1 for an option not in the list, and takeIf turns that into null, which
        // means an empty selection.
        val selectedOption = selectedItem?.let {
            chipOptions.indexOf(it).takeIf { it in chipOptions.indices }
        }
        listItemAdapter.updateSelection(listOfNotNull(selectedOption))
        recycler.adapter = listItemAdapter
        recycler.layoutManager = listItemAdapter.createLayoutManager(adapter.context)

        editText.forEachNonEditView {
            it.visibility = View.GONE
        }

        editText.editTextValue = editTextValue ?: ""

        editText.editHintText = adapter.context.getString(R.string.edit_item_hint)
        editText.editCharLimit = 200
        editText.onStartEditing = { adapter.clearEditors() }
        // Finishing text entry forces the Other chip on and saves the text with it.
        editText.onDoneEditing = { text: String ->
            listItemAdapter.updateSelection(listOf(chipOptions.indexOf(otherItem)))
            adapter.activity.updateCustomField(gearField, otherItem, text)

        }

        // The text field stays visible only while the stored choice is the Other option.
        ViewVisibility.setVisible(editText, selectedItem == otherItem)
    }
}
