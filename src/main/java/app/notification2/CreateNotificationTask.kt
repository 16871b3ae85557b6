/*
 * Runs createNotificationCoroutine in its own coroutineScope and returns once it completes.
 */
package app.notification2

import kotlinx.coroutines.coroutineScope

suspend fun createNotificationTask(diveId: Long) {
    coroutineScope { createNotificationCoroutine(diveId) }
}
