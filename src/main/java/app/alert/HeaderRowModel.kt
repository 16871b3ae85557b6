/*
 * Header row for a recycler list; two rows are the same item when their ids match, and id defaults
 * to the text.
 */
package app.alert

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class HeaderRowModel(val text: String, val id: String = text) : RecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is HeaderRowModel && other.id == id
    }
}
