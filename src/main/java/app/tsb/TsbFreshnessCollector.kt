/*
 * Turns each DateTime tick from an upstream flow into a status for one Tsb and forwards it to the
 * wrapped collector. Both branches turn elapsed seconds into a value through
 * StatusFreshness.freshness, using state held by TsbConnectionManager and TsbSessionMonitor.
 */
package app.tsb

import tsb.TsbSessionMonitor
import tsb.TsbStatusState
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

/**
 * Each value is cast to DateTime, so upstream must emit only DateTime; shape 0 also needs a
 * non-null tsb because of the !! dereference.
 */
class TsbFreshnessCollector(
    private val collector: FlowCollector<Any?>,
    private val tsb: Tsb?,
    private val shape: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // shape 0 emits the connection status, any other shape the session state
        when (this.shape) {
            0 -> {
                val dateTime = value as DateTime
                this.collector.emit(
                    TsbConnectionManager.disconnectionTimes[tsb!!.unitId]?.let { disconnectionTime ->
                        val j = (dateTime.millis - disconnectionTime.millis) / 1000
                        val statusFreshness = StatusFreshness.freshness(j, true)
                        TsbConnectionStatus(
                            tsb = tsb,
                            lastConnected = disconnectionTime.millis,
                            freshness = statusFreshness
                        )
                    } ?: if (TsbConnectionManager.isConnectedToUnit(tsb.unitId)) {
                        // With no recorded disconnection, a live connection is Fresh as of this
                        // tick; otherwise the status is NoSignal with no last-connected time.
                        TsbConnectionStatus(
                            tsb = tsb,
                            lastConnected = dateTime.millis,
                            freshness = StatusFreshness.Fresh
                        )
                    } else {
                        TsbConnectionStatus(
                            tsb = tsb,
                            lastConnected = null,
                            freshness = StatusFreshness.NoSignal
                        )
                    }
                )
            }
            else -> {
                val dateTime = value as DateTime
                this.collector.emit(
                    tsb?.let {
                        // A null tsb emits null; when connected, last activity is now, otherwise
                        // the unit's last request time, which may be null.
                        val lastActivity = if (TsbConnectionManager.isConnectedToUnit(it.unitId)) {
                            DateTime()
                        } else {
                            TsbSessionMonitor.lastRequestTimes[it.unitId]
                        }
                        // A missing activity time counts from 0, so the elapsed value becomes the
                        // tick's own millis divided by 1000.
                        val statusFreshness = StatusFreshness.freshness(
                            (dateTime.millis - (lastActivity?.millis ?: 0L)) / 1000,
                            true
                        )
                        TsbStatusState(statusFreshness, lastActivity)
                    }
                )
            }
        }
    }
}
