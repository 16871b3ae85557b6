package app.syncing

import app.filetransfer.SyncOptions
import app.filetransfer.SyncSession

/**
 * Asks the session for a sync with the given options without waiting for its result. A session
 * whose sync is disabled declines the request, and false is returned.
 */
fun SyncSession.requestSync(options: SyncOptions): Boolean {
    if (!isSyncEnabled()) {
        return false
    }
    launchSync(options) { _, _ -> }
    return true
}
