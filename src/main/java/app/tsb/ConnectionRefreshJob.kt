/*
 * Attempts a connection through TsbConnectionManager, logging any Exception instead of letting it
 * propagate.
 */
package app.tsb

import app.dive.util3.AppLogger

suspend fun refreshConnectionJob() {
    try {
        TsbConnectionManager.connectIfTsbWifi()
    } catch (e: Exception) {
        AppLogger.error2("TSBConnectionManager", "Failed to refresh connection status.", e)
    }
}
