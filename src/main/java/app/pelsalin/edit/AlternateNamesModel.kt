/*
 * Row model for alternate names: every instance counts as the same row, and contents match only
 * under data-class equality.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

data class AlternateNamesModel(
    val altNames: List<String>
) : IDiffItem {
    override fun areContentsTheSame(item: Any) = item == this
    override fun isItemTheSameAs(item: Any) = item is AlternateNamesModel
    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? = null
}
