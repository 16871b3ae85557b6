/*
 * Wraps one autosuggest result as a list row; rows count as the same item when their result ids
 * match, and as unchanged only when the whole results are equal.
 */
package app.explore.model

import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class HereExploreListItem(
    val data: AutosuggestResult
): SiteListItem {

    override fun getChangePayload(other: RecyclerModel): Any? {
        return null
    }

    override fun isEqualTo(other: RecyclerModel): Boolean {
        return this == other
    }

    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is HereExploreListItem && other.data.id == this.data.id
    }
}
