/*
 * Models the add-new-message row; its id defaults to the text, so rows with equal text match.
 */
package app.ui.adapters2

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class AddNewMessageModel(val text: String, val id: String = text) : RecyclerModel {
    override fun isTheSameAs(other: RecyclerModel): Boolean = other is AddNewMessageModel && id == other.id
}
