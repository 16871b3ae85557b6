/*
 * Describes an expandable section header for diffing, with its title, vector or resource icon,
 * enabled state, an optional row drawable override, and whether the icon is tinted and may rotate.
 */
package pridavex

import androidx.compose.ui.graphics.vector.ImageVector
import app.chips.DiffItemBase

data class HeaderExpandableItem(
    val title: String,
    val groupId: Int,
    val vectorIcon: ImageVector?,
    val iconId: Int?,
    val isEnabled: Boolean,
    val shouldTintHeaderIcon: Boolean,
    val overrideExpandableRowDrawable: Int?,
    val allowIconToRotate: Boolean
) : DiffItemBase() {
    /**
     * A header stays the same item while groupId and overrideExpandableRowDrawable both match, so
     * a new override makes it a different item, while title, icon or enabled changes do not.
     */
    override fun isItemTheSameAs(item: Any) = item is HeaderExpandableItem && item.groupId == groupId &&
        item.overrideExpandableRowDrawable == overrideExpandableRowDrawable

    override fun toString(): String =
        "HeaderExpandable(title=$title, groupId=$groupId, vectorIcon=$vectorIcon, iconId=$iconId, " +
            "isEnabled=$isEnabled, shouldTintHeaderIcon=$shouldTintHeaderIcon, " +
            "overrideExpandableRowDrawable=$overrideExpandableRowDrawable, allowIconToRotate=$allowIconToRotate)"
}
