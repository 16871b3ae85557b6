/*
 * Reads and clears three local history lists (POI, HERE suggestion and search-text records)
 * through the user-text DAO of one shared database handle. Each getter sorts its list newest first
 * by createdAt and passes it through takeFirstOrAll with the caller's maxDepth.
 * loadSitesByDepthFilter merges all three lists, and the insert helpers in this package use the
 * same database and scope.
 */
package app.dive.explore

import app.util6.takeFirstOrAll
import app.database2.DiveDatabaseAccess
import app.dive.util3.CoroutineScopeFactory
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.SearchTextHistoryRecord
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.network.gcs.dto.explore.getDisplayString

object ExploreRepository {
    val database = DiveDatabaseAccess.getInstance()
    @Suppress("MemberVisibilityCanBePrivate")
    internal val scope: kotlinx.coroutines.CoroutineScope =  CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())

    suspend fun loadSitesByDepthFilter(maxDepth: Int?): List<Any> {
        val searches = searchSitesByQuery(null, maxDepth)
        val favorites = getFavoriteSites(maxDepth)
        val recents = getRecentSites(maxDepth)

        // Each source list has already passed through takeFirstOrAll; the merged list is re-sorted
        // newest first across all three record types and passed through it once more.
        return searches.plus(favorites).plus(recents)
            .sortedByDescending { record ->
                when (record) {
                    is PoiHistoryRecord -> record.createdAt
                    is HereSuggestionHistoryRecord -> record.createdAt
                    is SearchTextHistoryRecord -> record.createdAt
                    else -> null
                }
            }
            .takeFirstOrAll(maxDepth)
    }

    suspend fun searchSitesByQuery(query: String?, maxDepth: Int?): List<PoiHistoryRecord> {
        val allPOIHistoryRecords: List<PoiHistoryRecord> =
            database.getUserTextDao().getPoiHistoryRecords()
                .sortedByDescending { it.createdAt }

        val foundPOIHistoryRecords = mutableListOf<PoiHistoryRecord>()
        // A null query keeps every record; otherwise a record matches when its name, country code
        // or any tag display string contains the query ignoring case, e.g. "reef" matches the name
        // "Blue Reef".
        if(query != null) {
            allPOIHistoryRecords.forEach { poi ->
                if (poi.name.contains(query, ignoreCase = true) ||
                    poi.countryCode.contains(query, ignoreCase = true) ||
                    poi.tags.any { tag ->
                        tag.getDisplayString(DiveApp.getAppContext()).contains(query, ignoreCase = true)
                    }
                ) {
                    foundPOIHistoryRecords.add(poi)
                }
            }
        } else {
            foundPOIHistoryRecords.addAll(allPOIHistoryRecords)
        }

        return foundPOIHistoryRecords
            .takeFirstOrAll(maxDepth)
    }

    suspend fun getRecentSites(maxDepth: Int?): List<SearchTextHistoryRecord> =
        database.getUserTextDao().getSearchTextHistoryRecords()
            .sortedByDescending { it.createdAt }
            .takeFirstOrAll(maxDepth)

    suspend fun getFavoriteSites(maxDepth: Int?): List<HereSuggestionHistoryRecord> =
        database.getUserTextDao().getHereSuggestionHistoryRecords()
            .sortedByDescending { it.createdAt }
            .takeFirstOrAll(maxDepth)

    suspend fun clearAllSiteData() {
        database.getUserTextDao().deleteSearchTextHistoryRecords()
        database.getUserTextDao().deletePoiHistoryRecords()
        database.getUserTextDao().deleteHereSuggestionHistoryRecords()
    }
}
