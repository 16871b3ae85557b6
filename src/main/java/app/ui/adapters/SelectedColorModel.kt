/*
 * Describes one colour swatch: its colour, its accessibility text and whether it is selected, plus
 * the diffing rules the composite adapter applies.
 */
package app.ui.adapters

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.dive.util.DiveUtils
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter

data class SelectedColorModel(
    @param:ColorRes val colorRes: Int,
    @param:StringRes val contentDescriptionRes: Int,
    val isSelected: Boolean,
) : CompositeAdapter.RecyclerModel {
    /**
     * Items match by colour alone, so toggling isSelected counts as a change to the same item.
     */
    override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean =
        other is SelectedColorModel && colorRes == other.colorRes

    override fun isEqualTo(model: CompositeAdapter.RecyclerModel) = DiveUtils.areModelsEqual(this, model)

    /**
     * Returns null after validation, so a change carries no payload and the row is fully rebound.
     */
    override fun getChangePayload(model: CompositeAdapter.RecyclerModel): Any? {
        DiveUtils.validateRecyclerModel(model)
        return null
    }
}
