package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What a [BlePairingCoordinator] reports to while it pairs one device: the device being paired,
 * the scope its follow-up work runs in, and the flows its progress events and user prompts go to.
 */
interface DeviceSetupCallback {
    val device: DisplayedDevice
    val scope: CoroutineScope
    val events: MutableStateFlow<DevicePairingEvent?>
    val userPrompt: MutableStateFlow<UserPromptStep?>
}
