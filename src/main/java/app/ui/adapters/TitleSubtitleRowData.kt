package app.ui.adapters

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.dive.util.DiveUtils

/**
 * Model for a title/subtitle row.
 *
 * @param title text to be shown as the title
 * @param subtitle optional text to be shown as the subtitle
 * @param onClickAction an optional action to be performed when the row is clicked
 */
data class TitleSubtitleRowData(
    val title: String,
    val subtitle: String? = null,
    val onClickAction: ActionClickListener? = null
) : RecyclerModel {

    /**
     * Identity uses full data-class equality, including onClickAction. A new lambda instance
     * therefore makes the row a different item.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean = (other as? TitleSubtitleRowData)?.let {
        this == it
    } ?: false

    /**
     * The model is validated, but no payload is returned, so a change rebinds the whole row.
     */
    override fun getChangePayload(model: RecyclerModel): Any? {
        DiveUtils.validateRecyclerModel(model)
        return null
    }

    /**
     * @param model The [RecyclerModel] to compare to.
     * @return true if the [RecyclerModel] represents exactly the same data as this [RecyclerModel]
     */
    override fun isEqualTo(model: RecyclerModel) = DiveUtils.areModelsEqual(this, model)
}
