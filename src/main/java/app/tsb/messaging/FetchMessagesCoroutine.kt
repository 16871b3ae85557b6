/*
 * Returns TsbMessageSync's messages since the session, or logs any Exception as a warning and
 * returns Unit instead.
 */
package app.tsb.messaging

import app.dive.util3.AppLogger

internal class FetchMessagesCoroutine {
    suspend operator fun invoke(): Any? {
        return try {
            TsbMessageSync.loadMessagesSinceSession()
        } catch (e: Exception) {
            AppLogger.warn2("TsbMessageManager", "Failed to fetch messages", e)
            Unit
        }
    }
}
