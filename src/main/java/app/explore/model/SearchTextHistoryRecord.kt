/*
 * Stores one past search text with its time; the time gives its rank, and records with the same
 * text count as one row.
 */
package app.explore.model

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class SearchTextHistoryRecord(
    val createdAt: Long,
    val searchText: String
): ScoredItem {

    override fun getRank(): Long = createdAt

    override fun getChangePayload(other: RecyclerModel): Any? { return null }

    override fun isEqualTo(other: RecyclerModel): Boolean { return this == other }

    override fun isTheSameAs(other: RecyclerModel): Boolean { return (other is SearchTextHistoryRecord && searchText == other.searchText) }

}
