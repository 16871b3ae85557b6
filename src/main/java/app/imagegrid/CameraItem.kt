/*
 * A list model whose every instance holds the same constant itemId, so equals, hashCode and
 * isTheSameAs treat any two CameraItems as one and the same row.
 */
package app.imagegrid

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

class CameraItem : RecyclerModel {
    val itemId = ""

    override fun hashCode(): Int = itemId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraItem) return false
        return itemId == other.itemId
    }

    override fun isTheSameAs(other: RecyclerModel): Boolean =
        other is CameraItem && itemId == other.itemId

    override fun toString() = "CameraItem(id=${itemId})"
}
