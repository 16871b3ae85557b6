/*
 * Suspends inside coroutineScope until UnregisterNotificationSettings finishes its run.
 */
package app.dive.util3

import kotlinx.coroutines.CoroutineScope

class UnregisterNotificationSettingsTask {
     suspend fun run(scope: CoroutineScope) {
         kotlinx.coroutines.coroutineScope { UnregisterNotificationSettings().run() }
    }
}
