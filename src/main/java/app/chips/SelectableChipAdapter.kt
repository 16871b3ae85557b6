/*
 * A chip selection adapter that puts a prompt chip in front of the items and keeps selection
 * positions shifted by one. The selection type picks the strategy: single selection or bounded
 * multi selection, each in two variants. updateSelection and getSelectedItems convert between item
 * indices and adapter positions, and position 0 alone stands for no selection, which is also the
 * state set in init.
 */
package app.chips

import com.garmin.android.apps.dive.R
import android.content.Context
import app.ui.selection.BoundedSelectionMode
import app.ui.selection.SelectionBase
import app.ui.selection.SingleSelection
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList

class SelectableChipAdapter(
    context: Context,
    items: List<DisplayChip>,
    selectionType: SelectItemList.Type,
    listener: SelectionListener? = null
) : SelectItemListAdapter(
    context,
    withHeader(context, items),
    selectionType,
    listener = listener
) {
    /**
     * The first constructor argument is true only for the two Deselect types; the other arguments
     * are the same within each pair.
     */
    private val selectionState: SelectionBase = when (selectionType) {
        SelectItemList.Type.SingleSelect -> SingleSelection(false, true)
        SelectItemList.Type.SingleSelectDeselect -> SingleSelection(true, true)
        SelectItemList.Type.MultiSelect -> BoundedSelectionMode(false, null, true)
        SelectItemList.Type.MultiSelectDeselect -> BoundedSelectionMode(true, null, true)
    }

    /**
     * This runs after selectionState is set, because that property is declared above this block.
     */
    init {
        updateSelection(emptyList())
    }

    override fun getSelectionStrategy() = selectionState

    /**
     * Removes the prompt's position 0 and shifts the rest back; e.g. {0} gives [] and {2, 4} gives
     * [1, 3].
     */
    override fun getSelectedItems() = selectionState.selectedPositions.toList().toMutableList().apply { remove(0) }
        .map { it - 1 }

    override fun updateSelection(positions: List<Int>) {
        // Selection positions are offset by one; position 0 stands for an empty selection.
        if (positions.isEmpty()) {
            selectionState.setPositions(listOf(0))
        } else {
            selectionState.setPositions(positions.map { it + 1 })
        }
        // The whole list is redrawn, because any row's selected state may have changed.
        notifyDataSetChanged()
    }

    companion object {
        private fun withHeader(context: Context, items: List<DisplayChip>): List<DisplayChip> {
            val text = context.getString(R.string.cert_apply_all_questions_prompt)
            // items must not be empty, since last() throws on an empty list; the prompt copies the
            // last item's isMini, so it uses the same layout as that item.
            val newHeader = DisplayChip(text = text, isMini = items.last().isMini)
            // The prompt chip is position 0, the empty selection, so item i is position i + 1.
            return listOf(newHeader) + items
        }
    }
}
