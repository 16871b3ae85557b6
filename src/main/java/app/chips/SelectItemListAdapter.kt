/*
 * Binds chip buttons whose selection state lives in a SelectionBase strategy, chosen once from the
 * selection type. Each bind reads the strategy's selected positions to mark the button and to
 * decide whether it may be tapped under maxSelection. The same positions pick the icon and
 * mini-chip colors. Taps go through a ClickHandler built on this adapter. updateSelection replaces
 * the positions and triggers a full rebind.
 */
package app.chips

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ClickHandler
import app.ui.selection.BoundedSelectionMode
import app.ui.selection.SelectionBase
import app.ui.selection.SingleSelection
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList

open class SelectItemListAdapter(
    context: Context,
    list: List<DisplayChip>,
    selectionType: SelectItemList.Type,
    private val maxSelection: Int? = null,
    private val listener: SelectionListener? = null,
    private val variant: Int = 0,
) : ChipAdapter(context, list) {
    /**
     * Each Deselect variant differs from its plain counterpart only by passing true as the first
     * argument. Both multi-select kinds pass maxSelection as the bound, while single selection
     * takes none.
     */
    private val selectionStrategy: SelectionBase = when (selectionType) {
        SelectItemList.Type.MultiSelect -> BoundedSelectionMode(false, maxSelection, false)
        SelectItemList.Type.MultiSelectDeselect -> BoundedSelectionMode(true, maxSelection, false)
        SelectItemList.Type.SingleSelect -> SingleSelection(false, false)
        SelectItemList.Type.SingleSelectDeselect -> SingleSelection(true, false)
    }

    /**
     * Mini chips overwrite colors after the base call, so the super call must run first. Their
     * background and text follow the selection, while other chips keep whatever the base applied.
     */
    final override fun applyIcon(view: View, text: TextView, position: Int,tintColor: Int?, textColor: Int?) {
        super.applyIcon(view, text, position,tintColor,textColor)
        if((getItem(position) as DisplayChip).isMini) {
            val isSelected = getSelectionStrategy().selectedPositions.contains(position)
            val backgroundColor = when (isSelected) {
                true -> R.color.google_interface_black
                false -> R.color.primary_text_default_material_dark
            }
            val textColor = when (isSelected) {
                true -> R.color.google_on_surface_dark
                false -> R.color.google_on_surface
            }
            view.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, backgroundColor))

            text.setTextColor(ContextCompat.getColor(text.context, textColor))
        }
    }
    final override fun bindButton(view: FrameLayout, button: Button, position: Int, tintColor: Int?, forceDisabled: Boolean) {
        button.text = (getItem(position) as DisplayChip).text
        button.isSelected = getSelectionStrategy().selectedPositions.contains(position)
        button.isClickable = true
        // Unselected buttons are disabled once the maximum number of selections is reached
        button.isEnabled = !forceDisabled && (button.isSelected || maxSelection == null || maxSelection != getSelectedItems().size)
        button.setOnClickListener(ClickHandler(this, position, 1))
        // For mini chips, applyIcon later replaces the text color with its own selection-based
        // choice.
        val iconColor = when (button.isSelected) {
            true -> ContextCompat.getColor(button.context, R.color.gds_primary_text)
            false -> ContextCompat.getColor(button.context, R.color.google_primary_button_icon_text_disabled_fill)
        }
        applyIcon(view, button, position, tintColor, iconColor)
    }

    /** Told of each selection change made by a tap on a chip. */
    internal val selectionListener: SelectionListener?
        get() = listener

    /** The position of this list that the listener is given. */
    internal val listPosition: Int
        get() = variant

    /**
     * Every read in this class goes through this open method, so an override changes binding,
     * enabling and getSelectedItems together.
     */
    open fun getSelectionStrategy(): SelectionBase {
        return selectionStrategy
    }

    /**
     * Returns a new list copied from the strategy's positions, and its size is the count that
     * bindButton compares against maxSelection.
     */
    open fun getSelectedItems(): List<Int> {
        return getSelectionStrategy().selectedPositions.toList()
    }

    /**
     * The positions are replaced as a whole, then every chip is rebound so that selected states,
     * enabled states and colors match.
     */
    open fun updateSelection(positions: List<Int>) {
        getSelectionStrategy().setPositions(positions)
        notifyDataSetChanged()
    }
}
