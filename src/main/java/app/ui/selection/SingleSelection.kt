/*
 * Keeps at most one selected position: a new position replaces it, repeating may clear it, and
 * each change then reapplies the base class's position-0 rule.
 */
package app.ui.selection

class SingleSelection(val deselectOnRepeat: Boolean, multiSelect: Boolean) :
    SelectionBase(multiSelect) {

    override fun select(position: Int) {
        if (!selectedPositions.contains(position)) {
            selectedPositions = ArrayList(listOf(position))
        } else if (deselectOnRepeat) {
            selectedPositions = ArrayList()
        }
        toggleZero(null)
    }

    override fun deselect(position: Int) {
        // The position is ignored; any current selection is cleared.
        selectedPositions = ArrayList()
        toggleZero(null)
    }

    override fun setPositions(positions: List<Int>) {
        selectedPositions = ArrayList(positions.take(1))
        toggleZero(null)
    }
}
