/*
 * Value holder for a left action-bar menu entry that compares by both id and text. hashCode mixes
 * the same two fields, so equal options hash equally, as hash-based collections need.
 */
package app.ui.actionbar

class ActionBarLeftMenuOption(
    val optionId: Int,
    val optionText: String
) {

    override fun toString(): String {
        return "ActionBarLeftMenuOptions(id=$optionId, text=$optionText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionBarLeftMenuOption) return false

        if (optionId != other.optionId) return false
        if (optionText != other.optionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = optionId.hashCode()
        result = 31 * result + optionText.hashCode()
        return result
    }
}
