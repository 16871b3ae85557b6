/*
 * Loads messages since the session, returning an empty list when loading throws any Exception.
 */
package app.tsb

import app.tsb.messaging.TsbMessageSync

internal class FetchUpdateListCoroutine {
  suspend operator fun invoke(): List<*> =
    try {
      TsbMessageSync.loadMessagesSinceSession()
    } catch (e: Exception) {
      emptyList<Any?>()
    }
}
