/*
 * Row model for one chip list of a given row type: every ChipsModel counts as the same row, so a
 * diff compares contents by data-class equality, selected indices included.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinChipsType

data class ChipsModel(
    val rowType: EditPelsaLinChipsType,
    val labels: List<String>,
    val selectedIndices: ArrayList<Int>
) : IDiffItem {
    override fun areContentsTheSame(item: Any) = item == this
    override fun isItemTheSameAs(item: Any) = item is ChipsModel
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null
}
