/*
 * Deletes all orphan records from the database, then reruns message sync.
 */
package app.tsb.messaging

internal suspend fun refreshDatabaseCoroutine() {
    TsbMessageSync.database.tsbRecordDao().deleteAllOrphanRecords()
    TsbMessageSync.runSync()
}
