package app.dive.explore

import app.explore.model.SearchTextHistoryRecord

internal suspend fun String.launchSearchHistoryInsert() {
    kotlinx.coroutines.coroutineScope {
        // The receiver string is stored as the query and stamped with the current time.
        val record = SearchTextHistoryRecord(
            createdAt = System.currentTimeMillis(),
            searchText = this@launchSearchHistoryInsert
        )
        ExploreRepository.run {
            database.getUserTextDao().insertSearchHistoryRecord(record)
            // Pruning runs after the insert, so it also sees the new record.
            database.getUserTextDao().removeOldSearchHistoryRecords()
        }
    }
}
