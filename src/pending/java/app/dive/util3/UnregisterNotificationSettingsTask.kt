package app.dive.util3

import Hg.E_2
import kotlinx.coroutines.CoroutineScope

class UnregisterNotificationSettingsTask {
     suspend fun run(scope: CoroutineScope) {
         // Each call builds a new UnregisterNotificationSettings, whose run never throws.
         E_2.Q { UnregisterNotificationSettings().run() }
    }
}
