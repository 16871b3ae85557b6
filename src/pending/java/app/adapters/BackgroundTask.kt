package app.adapters

import app.dive.util3.AppLogger
import app.galmerel.DiveGdiProxy
import app.galmerel.ForegroundServiceManager
import app.onboarding.OnboardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

suspend fun backgroundTask() {
    AppLogger.info2("DiveApp", "Background")

    // runBlocking inside this suspend function blocks the current thread until the unbind
    // finishes.
    runBlocking { ForegroundServiceManager.unbindSyncService() }

    DiveGdiProxy.setAllDevicesVisibility(false)

    withContext(Dispatchers.Default) {
        OnboardingRepository.clearCache()
    }
}
