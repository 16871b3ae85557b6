/*
 * Recycler row model for one selectable image, carrying the activity as its click handler and
 * deciding identity and content equality for list diffing.
 */
package app.dive.sharing

import com.garmin.android.apps.dive.ui.common.images.PelsaLinShareImageSelectorActivity
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

/**
 * Model for a selectable image row.
 */
data class SelectableImageModel(
    val image: SelectableImageData,
    val clickHandler: PelsaLinShareImageSelectorActivity
) : CompositeAdapter.RecyclerModel {

    /**
     * Identity is the image UUID alone, so a row keeps its identity when only its selection
     * changes. Two models without media also match, since both UUIDs are null.
     */
    override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean {
        var result = false
        if (other is SelectableImageModel) {
            val uuid = image.imageMedia?.imageUUID
            val otherUuid = other.image.imageMedia?.imageUUID
            result = uuid == otherUuid
        }
        return result
    }

    override fun isEqualTo(other: CompositeAdapter.RecyclerModel): Boolean {
        var result = false
        if (other is SelectableImageModel) {
            val uuid = image.imageMedia?.imageUUID
            val otherUuid = other.image.imageMedia?.imageUUID
            // Adding isSelected makes a selection toggle count as changed content even when the
            // UUID is unchanged.
            result = uuid == otherUuid && image.isSelected == other.image.isSelected
        }
        return result
    }
}
