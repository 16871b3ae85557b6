/*
 * Spacer row whose list identity defaults to its height, so spacers of equal height match unless
 * they are given ids.
 */
package app.alert

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class SpacerModel(val height: Int, val id: String = height.toString()) : RecyclerModel {

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is SpacerModel && other.id == id
    }
}
