/*
 * Handles the app moving to the background. It blocks until the sync service is unbound, hides all
 * devices, and then clears the cache on the Default dispatcher.
 */
package app.adapters

import app.dive.util3.AppLogger
import app.galmerel.DiveGdiProxy
import app.galmerel.UnbindSyncServiceAction
import app.onboarding.clearCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

suspend fun backgroundTask() {
    AppLogger.info2("DiveApp", "Background")

    runBlocking { UnbindSyncServiceAction()() }

    DiveGdiProxy.setAllDevicesVisibility(false)

    withContext(Dispatchers.Default) {
        clearCache()
    }
}
