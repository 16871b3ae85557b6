package app.tsb

class TsbCollectJob {
    suspend operator fun invoke() {
        // Suspends while collecting; every non-null buoy found is persisted.
        TsbConnectionManager.tsbFound.collect { tsb ->
            if (tsb != null) {
                TsbRepository.saveTsbData(tsb)
            }
        }
    }
}
