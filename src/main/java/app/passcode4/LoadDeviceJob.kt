/*
 * Loads a unit's database record and resolves its has-cards flag through CapabilityCache. It then
 * builds a PasscodeDevice and passes it to the callback, but only if the coroutine is still
 * active.
 */
package app.passcode4

import com.garmin.android.apps.dive.database.DiveDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlin.concurrent.withLock

class LoadDeviceJob(
    private val unitId: Long,
    private val callback: suspend (PasscodeDevice) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // When no record exists the method returns without ever calling the callback.
        val record = DiveDatabase.getInstance().getReadinessDao().executeSuspending(unitId) ?: return
        val recordUnitId = record.unitID
        val macAddress = record.macAddress

        // Use a cached result unless it is stale, otherwise share one running lookup per unit
        val cached = CapabilityCache.resultsLock.withLock {
            CapabilityCache.results[recordUnitId]
        }
        val hasCards = if (cached != null && !cached.stale) {
            cached.value
        } else {
            CapabilityCache.requestsLock.withLock {
                // The active-request check and the registration both happen under requestsLock, so
                // concurrent loaders get the same Deferred. The await runs after the lock is
                // released.
                CapabilityCache.requests[recordUnitId]?.takeIf { it.isActive }
                    ?: CapabilityCache.scope
                        .async { CapabilityCache.loadHasCards(macAddress, cached, recordUnitId) }
                        .also { CapabilityCache.requests[recordUnitId] = it }
            }.await()
        }
        val device = PasscodeDevice(
            record.unitID,
            record.macAddress,
            record.displayName,
            record.nfcCapable,
            hasCards ?: false,
            record.primaryActivityTracker,
            record.deviceType
        )

        // This is the last cancellation point before the callback, so a session cancelled during
        // the lookup never delivers its device.
        scope.ensureActive()

        return callback(device)
    }

}
