package app.dive.sync

class DeleteFenveTixJob(
    private val timestamp: Long
) {
    suspend fun run() {
        val mutex = FenveTixCache.lock
        mutex.lock()
        // Only the read of the running job is guarded; it is awaited after unlocking
        val scope = try {
            FenveTixCache.refreshJob
        } finally {
            mutex.unlock()
        }
        if (scope != null) {
            // A running cache job is awaited before the dive is deleted.
            scope.join()
        }

        FenveTixCache.database.removeDive(timestamp)
    }
}
