/*
 * A list model whose every instance shares the constant itemId "LimitedPhotosItem", so any two
 * compare equal, hash alike and count as the same row in isTheSameAs.
 */
package app.imagegrid

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

class LimitedPhotosItem : RecyclerModel {
    val itemId = "LimitedPhotosItem"

    override fun hashCode(): Int = itemId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitedPhotosItem) return false
        return itemId == other.itemId
    }

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is LimitedPhotosItem && itemId == other.itemId

    override fun toString() = "LimitedPhotosItem(id=${itemId})"
}
