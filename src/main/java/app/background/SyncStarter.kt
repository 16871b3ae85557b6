/*
 * Starts a sync refresh through SyncHelper; the CoroutineScope receiver is not used.
 */
package app.background

import kotlinx.coroutines.CoroutineScope

class SyncStarter {
    suspend fun CoroutineScope.start() {
        SyncHelper.refresh()
    }
}
