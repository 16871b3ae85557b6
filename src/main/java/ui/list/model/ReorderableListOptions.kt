package ui.list.model

import app.ui.actionbar.ActionType

/**
 * Data class used to populate a reorderable list
 */
data class ReorderableListOptions(
    val groupId: Int,
    val actionType: ActionType,
    val deleteConfirmation: ConfirmationMessage?,
    val listItems: List<ReorderableListItem>
)
