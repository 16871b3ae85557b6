package app.readiness

class ReadinessFetcher(
    private val owner: DailyReadinessSource,
) {
    suspend fun run() {
        // 1. Fetch data from the server
        owner.watchReadinessQuery()
    }
}
