package ui.list.model

/**
 * Data class holding the view state of an item in a reorderable list
 */
data class ReorderableItemOptions(
    val rowId: Int,
    var viewState: String
)
