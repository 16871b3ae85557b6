/*
 * Suspends indefinitely while collecting connectedTsbState into TsbNotifier.stopCollector; it ends
 * only by cancellation or an exception.
 */
package app.tsb

import kotlinx.coroutines.CoroutineScope

class TsbFlowCollector {
    suspend operator fun invoke(scope: CoroutineScope): Nothing {
        TsbConnectionManager.connectedTsbState.collect(TsbNotifier.stopCollector)
    }
}
