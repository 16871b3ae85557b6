package ui.list.model

/**
 * Result data class of moving or deleting an item in a reorderable list
 */
data class ReorderableItemChange(
    val rowId: Int,
    val newListPosition: Int?,
    val isDelete: Boolean?
)
