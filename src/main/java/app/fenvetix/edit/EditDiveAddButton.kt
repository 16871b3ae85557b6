/*
 * Diff list item for the "add" row of one edit group; equality covers both the context and the
 * group id, while list identity compares only the group id.
 */
package app.fenvetix.edit

import android.content.Context
import app.chips.DiffItemBase

/** An add button for the group with the given [groupId].
 */
class EditDiveAddButton(val context: Context, val groupId: Int) : DiffItemBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditDiveAddButton) return false

        if (context != other.context) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    /**
     * Rows are matched by group id alone, so an add button rebuilt with a different context still
     * counts as the same row.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is EditDiveAddButton &&
                item.groupId == groupId
    }

    override fun toString(): String {
        return "EditDiveAddButton(context=$context, groupId=$groupId)"
    }
}
