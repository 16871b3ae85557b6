package pairing

import com.garmin.device.pairing.initializer.PairingInitializer
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that sends the device settings for [label] through its settings manager. */
fun sendSettingsCoroutine(
    label: String,
    forceSend: Boolean,
    isFirstSync: Boolean,
    isLastSync: Boolean
): suspend CoroutineScope.() -> Unit = {
    val adapter = PairingInitializer.getAdapter()
    val manager = adapter.getSetDeviceSettingsManager(label)

    if (manager == null) {
        // A missing manager is only logged; the block then ends without sending anything.
        PermissionsConfigUtil.logger.warn("sendSettings called but no SetDeviceSettingsManager found for $label")
    } else {
        manager.sendSettings(forceSend, isFirstSync, isLastSync)
    }
}
