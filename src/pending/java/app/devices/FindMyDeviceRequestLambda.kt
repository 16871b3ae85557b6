package app.devices

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import Kg.t_2

/**
 * The incoming coroutine scope argument is ignored. Work goes through the stored scope instead.
 */
class FindMyDeviceRequestLambda(private val scope: StateFlow, private val transform: DeviceSettingsTransform) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        t_2.k(scope, BatteryCount(transform, null))
    }
}
