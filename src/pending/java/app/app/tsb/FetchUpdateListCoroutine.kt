package app.tsb

import app.tsb.messaging.TsbMessageSync

internal class FetchUpdateListCoroutine {
  suspend operator fun invoke(): List<*> =
    try {
      TsbMessageSync.getSessionMessages()
    } catch (e: Exception) {
      emptyList<Any?>()
    }
}
