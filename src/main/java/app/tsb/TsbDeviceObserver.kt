/*
 * Suspends while feeding each connected Tsb state into TsbNotifier's selected-unit collector.
 */
package app.tsb

object TsbDeviceObserver {
    suspend fun observe() {
        TsbConnectionManager.connectedTsbState.collect(TsbNotifier.selectedUnitCollector)
    }
}
