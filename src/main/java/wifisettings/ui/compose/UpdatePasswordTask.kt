package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.CoroutineScope

/**
 * Gives the stored network [point] the new [password] on the device. The outcome goes to the
 * model's stateFlow (success, or the failure that the device call threw); nothing is rethrown.
 */
internal class UpdatePasswordTask(
    private val point: WifiSetup.StoredAccessPoint,
    private val password: String?,
    private val capability: WifiDataHandler,
    private val model: UpdatePasswordViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            capability.initiateWifiUpdatePassword(point.ssid, point.securityType, point.password, password ?: "", true)
            model.stateFlow.value = Result.success(Unit)
        } catch (e: Exception) {
            UpdatePasswordViewModel.logger.warn("Failed to update the network password: ${e.message}")
            model.stateFlow.value = Result.failure(e)
        }
    }
}
