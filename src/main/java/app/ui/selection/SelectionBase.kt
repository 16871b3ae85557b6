/*
 * Holds the selected positions for subclasses' select/deselect rules; in multi-select mode
 * toggleZero fills an empty selection with position 0 and drops it once others exist.
 */
package app.ui.selection

abstract class SelectionBase(val multiSelect: Boolean) {

    @JvmField
    var selectedPositions: ArrayList<Int> = ArrayList()

    fun toggleZero(numItems: Int?) {
        if (multiSelect) {
            if (selectedPositions.isEmpty()) {
                selectedPositions.add(0)
            } else {
                if (numItems != null && numItems == 0) {
                    selectedPositions = ArrayList(listOf(0).toList())

                } else if (selectedPositions != listOf(0)) {
                    // Removes the value 0, not index 0: [0, 3] becomes [3], and [] has already
                    // become [0].
                    selectedPositions.remove(0)
                }
            }
        }
    }

    abstract fun select(position: Int)

    abstract fun deselect(position: Int)

    open fun setPositions(positions: List<Int>) {
        selectedPositions = ArrayList(positions)
    }
}
