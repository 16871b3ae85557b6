/*
 * Runs updateNotificationCoroutine in its own coroutineScope and returns once it completes.
 */
package app.notification2

import kotlinx.coroutines.coroutineScope

suspend fun updateNotificationTask(diveId: Long) {
    coroutineScope { updateNotificationCoroutine(diveId) }
}
