/*
 * A suspend function object that, when invoked, collects the SyncStatus StateFlow with
 * collectLatest, passing each status to a SyncStateObserver for the transform; a newer status
 * cancels the still-running handling of the previous one.
 */
package app.devices

import app.devicesync2.SyncStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class FindMyDeviceRequestLambda(private val scope: StateFlow<SyncStatus>, private val transform: DeviceSettingsTransform) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        scope.collectLatest(SyncStateObserver(transform, null) as suspend (SyncStatus) -> Unit)
    }
}
