/*
 * Stores a suggestion from history as raw JSON with a timestamp, ranked by that timestamp and
 * identified in lists by id.
 */
package app.explore.model

import app.flow.Providers
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel

data class HereSuggestionHistoryRecord(
    val id: String,
    val createdAt: Long,
    val jsonData: String
): SiteListItem, ScoredItem {

    /**
     * The JSON is decoded only when value is first read, so bad jsonData throws there rather than
     * at construction; being outside the constructor, this property plays no part in equality.
     */
    @Transient
    val parsedJson = lazy { Providers.json.decodeFromString(AutosuggestResult.serializer(), jsonData) }

    override fun getRank(): Long = createdAt

    override fun getChangePayload(other: RecyclerModel): Any? { return null }

    override fun isEqualTo(other: RecyclerModel): Boolean { return this == other }

    override fun isTheSameAs(other: RecyclerModel): Boolean { return (other is HereSuggestionHistoryRecord && id == other.id) }

    override fun toString(): String {
        return "HereSuggestionHistoryRecord(id=$id, createdAt=$createdAt, jsonData=$jsonData)"
    }
}
