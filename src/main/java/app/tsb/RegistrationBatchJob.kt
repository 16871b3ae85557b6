package app.tsb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.registerPendingTsbs() {
    val pendingDevices = TsbRegistrationManager.fetchTsbsNeedingRegistration()
    // Returns early if a batch is already running or nothing is pending.
    if (TsbRegistrationManager.isRegistering.get() || pendingDevices.isEmpty()) return
    TsbRegistrationManager.isRegistering.set(true)
    // All devices register concurrently. The flag is cleared once every registration has resumed.
    pendingDevices.map { tsb ->
        async { registerDevice(tsb) }
    }.awaitAll()
    TsbRegistrationManager.isRegistering.set(false)
}
