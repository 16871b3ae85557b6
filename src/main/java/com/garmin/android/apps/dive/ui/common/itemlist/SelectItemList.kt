package com.garmin.android.apps.dive.ui.common.itemlist

/**
 * Subclasses are notified through onItemSelected and onItemDeselected; the stored selection is
 * only replaced through replacePositions or the setter.
 */
abstract class SelectItemList {

    /**
     * Indices of the selected items.
     */
    var selectedPositions: List<Int> = mutableListOf()
        get() = field.toList()

    /**
     * Replaces the selected positions with the given positions.
     */
    open fun replacePositions(positions: List<Int>) {
        // Stores its own copy, so later changes to the caller's list do not alter the selection.
        selectedPositions = positions.toMutableList()
    }

    abstract fun onItemSelected(position: Int)
    abstract fun onItemDeselected(position: Int)

    enum class Type {
        MultiSelect,
        MultiSelectDeselect,
        SingleSelect,
        SingleSelectDeselect
    }

    companion object
}
