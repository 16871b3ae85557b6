package app.devices

import Hg.B_2
import Kg.o0_2
import Kg.t_2

/**
 * The incoming coroutine scope argument is ignored. Work goes through the stored scope instead.
 */
class FindMyDeviceRequestLambda(private val scope: o0_2, private val transform: DeviceSettingsTransform) :
    suspend (B_2) -> Unit {
    override suspend fun invoke(coroutineScope: B_2) {
        t_2.k(scope, BatteryCount(transform, null))
    }
}
