/*
 * Decides on each call whether to fetch a new location while a diver is submerged. The shared
 * activeFlag marks that the first fetch was made, and it is cleared when no diver is submerged.
 * Later calls compare the oldest and newest stored locations, fetch again only when these are more
 * than 10 apart, and then trim the history.
 */
package tsb

import app.dive.util.DiveUtils
import app.dive.util3.LocationUtil
import kotlin.concurrent.read
import kotlin.concurrent.write

object RefreshJob {
    suspend fun run() {
        val sessionState = TsbSessionMonitor.sessionState.value
        val hasDivers = sessionState?.hasSubmergedDiver() == true
        if (!hasDivers) {
            TsbSessionMonitor.activeFlag.set(false)
        }

        // First fetch once a diver is submerged
        if (!TsbSessionMonitor.activeFlag.get() && hasDivers) {
            LocationUtil.fetchLocation()
            TsbSessionMonitor.activeFlag.set(true)
            return
        }
        val sessionMutex = TsbSessionMonitor.locationHistory
        // Each end is read under its own read lock, and an empty history ends the call without a
        // fetch.
        val first = sessionMutex.lock.read { sessionMutex.entries.firstOrNull()?.second } ?: return
        val last = sessionMutex.lock.read { sessionMutex.entries.lastOrNull()?.second } ?: return

        if (DiveUtils.distanceBetween(first, last) > 10) {
            LocationUtil.fetchLocation()
            // Keep only the most recent entry
            sessionMutex.lock.write {
                val locations = sessionMutex.entries
                // Keeps the newest entry, so the next distance is measured from it.
                if (1 < locations.size) {
                    repeat(locations.size - 1) {
                        locations.removeAt(0)
                    }

                }
            }
        } else {
            return
        }
    }
}
