/*
 * Passes the monitor's status flow to the shared status collector, suspending while collection
 * runs.
 */
package tsb

import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import kotlinx.coroutines.flow.FlowCollector

object TsbFlowCollector2 {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        TsbSessionMonitor.tsbStatusFlow.collect(TsbFlowCollector.STATUS_COLLECTOR as FlowCollector<TsbStatus?>)
    }
}
