package app.tsb.messaging

/**
 * Any result or exception from the load goes straight to the caller.
 */
suspend fun fetchSurfaceAlertsCoroutine() = TsbMessageSync.loadMessagesSinceSession()
