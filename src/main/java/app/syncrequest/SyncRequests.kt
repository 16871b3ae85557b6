package app.syncrequest

import app.filetransfer.SyncOptions
import app.filetransfer.SyncSession

/**
 * Asks the session for a sync with the given options and does not wait for its result.
 */
fun enqueueSync(session: SyncSession, options: SyncOptions) {
    session.launchSync(options) { _, _ -> }
}
