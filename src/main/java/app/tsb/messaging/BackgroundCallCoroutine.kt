package app.tsb.messaging

/**
 * Suspends until TsbMessageSync.refreshMessages finishes; exceptions reach the caller
 * unhandled.
 */
suspend fun backgroundCall() = TsbMessageSync.refreshMessages()
