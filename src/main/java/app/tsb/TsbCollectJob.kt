/*
 * Persists each non-null connected TSB emitted, suspending while collection runs.
 */
package app.tsb

class TsbCollectJob {
    suspend operator fun invoke() {
        TsbConnectionManager.connectedTsbState.collect { tsb ->
            if (tsb != null) {
                TsbRepository.saveTsbData(tsb)
            }
        }
    }
}
