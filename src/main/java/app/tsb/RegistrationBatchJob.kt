package app.tsb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.registerPendingTsbs() {
    val pendingDevices = TsbRegistrationManager.fetchTsbsNeedingRegistration()
    // Returns early if a batch is already running or nothing is pending.
    if (pendingDevices.isEmpty() || !TsbRegistrationManager.isRegistering.compareAndSet(false, true)) return
    // All devices register concurrently. The flag is cleared once the batch completes, fails or is cancelled.
    try {
        pendingDevices.map { tsb ->
            async { registerDevice(tsb) }
        }.awaitAll()
    } finally {
        TsbRegistrationManager.isRegistering.set(false)
    }
}
