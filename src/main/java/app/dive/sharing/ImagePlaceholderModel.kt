/*
 * Recycler row model for an image placeholder, identified by its integer id.
 */
package app.dive.sharing

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

/**
 * Model for an image placeholder row.
 */
data class ImagePlaceholderModel(
    val id: Int
) : CompositeAdapter.RecyclerModel {

    /**
     * Two placeholders are the same item only when their ids match.
     */
    override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean =
        other is ImagePlaceholderModel && other.id == id
}
