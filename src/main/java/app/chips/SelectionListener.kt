package app.chips

/**
 * Told when the selection of a chip list changes: the list's position and its selected chips.
 */
interface SelectionListener {
    fun onSelectionChanged(position: Int, selectedPositions: List<Int>)
}
