package app.tsb.messaging

/**
 * Suspends until TsbMessagingManager.refreshMessages finishes; exceptions reach the caller
 * unhandled.
 */
suspend fun backgroundCall() = TsbMessagingManager.refreshMessages()
