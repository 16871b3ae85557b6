/*
 * A diffable row for a buddy, identified by its name alone, null included.
 */
package pridavex

import app.chips.DiffItemBase

data class DiveBuddyItem(val buddyName: String?) : DiffItemBase() {
    override fun isItemTheSameAs(item: Any) = item is DiveBuddyItem && item.buddyName == buddyName

    override fun toString(): String = "DiveBuddy(buddyName=$buddyName)"
}
