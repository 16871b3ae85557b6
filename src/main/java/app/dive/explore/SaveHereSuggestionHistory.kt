/*
 * Saves a HERE autosuggest result as a history record holding its JSON encoding, its id and the
 * current time, then removes old records of that kind.
 */
package app.dive.explore

import app.dive.util3.AppLogger
import app.explore.model.HereSuggestionHistoryRecord
import app.flow.Providers
import com.garmin.android.apps.dive.network.here.AutosuggestResult

internal suspend fun AutosuggestResult.saveHereSuggestionHistory() {
    val result = try {
        HereSuggestionHistoryRecord(
            jsonData = Providers.json.encodeToString(AutosuggestResult.serializer(), this),
            id = id,
            createdAt = System.currentTimeMillis()
        )
    } catch (e: Exception) {
        AppLogger.warn2("HereSuggestionHistoryRecord", "Serializing HERE record failed", e)
        // If encoding throws, a warning is logged and the function returns without touching the
        // database.
        null
    } ?: return

    ExploreRepository.run {
        database.getUserTextDao().insertHereSuggestionHistoryRecord(result)
        database.getUserTextDao().removeOldHereSuggestionHistoryRecords()
    }
}
