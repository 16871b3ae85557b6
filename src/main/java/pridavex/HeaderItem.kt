/*
 * A diffable section header whose identity is its groupId, so a retitled header stays the same
 * item.
 */
package pridavex

import app.chips.DiffItemBase

data class HeaderItem(
    val title: String, val groupId: Int
) : DiffItemBase() {
    override fun isItemTheSameAs(item: Any) = item is HeaderItem && item.groupId == groupId

    override fun toString(): String = "Header(title=$title, groupId=$groupId)"
}
