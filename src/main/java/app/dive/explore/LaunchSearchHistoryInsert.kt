/*
 * Writes a search-text history record stamped with the current time, then runs the DAO's removal
 * step for old records; a non-suspending wrapper starts this on the repository scope.
 */
package app.dive.explore

import app.explore.model.SearchTextHistoryRecord
import kotlinx.coroutines.launch

internal suspend fun String.launchSearchHistoryInsert() {
    kotlinx.coroutines.supervisorScope {
        val record = SearchTextHistoryRecord(
            createdAt = System.currentTimeMillis(),
            searchText = this@launchSearchHistoryInsert
        )
        ExploreRepository.run {
            database.getUserTextDao().insertSearchHistoryRecord(record)
            // Runs only after the insert has completed, so this step sees the new record.
            database.getUserTextDao().removeOldSearchHistoryRecords()
        }
    }
}

/**
 * Launches [launchSearchHistoryInsert] for [label] on the repository's scope, for Java callers.
 */
internal fun launchSearchHistoryInsertOnScope(label: String): kotlinx.coroutines.Job =
    ExploreRepository.scope.launch { label.launchSearchHistoryInsert() }
