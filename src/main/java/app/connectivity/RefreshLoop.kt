/*
 * Performs one startup fetch with two retries, publishes it to statusFlow, records the
 * elapsed-realtime clock, then clears inFlight.
 */
package app.connectivity

import android.os.SystemClock

internal suspend fun ServerStatusFetcher.refreshLoop() {
    // Initial fetch
    val initialData = fetchWithRetries(2)
    statusFlow.value = initialData
    lastCheckedMillis = SystemClock.elapsedRealtime()
    inFlight.set(false)
}
