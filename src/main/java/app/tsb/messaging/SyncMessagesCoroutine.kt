/*
 * Runs TsbMessageSync.runSync, and unlike the fetch, exceptions reach the caller uncaught.
 */
package app.tsb.messaging

internal class SyncMessagesCoroutine {
    suspend operator fun invoke() {
        TsbMessageSync.runSync()
    }
}
