/*
 * Finishes device setup after pairing by taking the device id from the coordinator's callback,
 * wiping the onboarding shared preferences and saving a NorveFenStatus stamped with the current
 * time. It then starts two coroutines. The setup finish for that device runs on GlobalScope with
 * Dispatchers.Default, so cancelling the callback's scope does not stop it. The record observer is
 * launched in callback.scope.
 */
package app.devicesetup.pairing

import app.onboarding.OnboardingManager
import app.onboarding2.FinishSetupHelper
import onboardingcache.OnboardingPreferences
import pairing.DevicePairingHandler
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.norvefen.models.NorveFenStatus
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/** Runs once device setup has finished: clears the stored preferences and records the onboarding status. */
class DeviceSetupFinishedCoroutine(
    private val coordinator: BlePairingCoordinator,
) {
    @OptIn(DelicateCoroutinesApi::class)
    suspend operator fun invoke() {
        AppLogger.info2("DevicePairingHandler", "Device setup finished")
        val callback = coordinator.mCallback
        // The cast throws ClassCastException when callback.device is not a DisplayedDevice, before
        // any preferences are cleared.
        val deviceId = (callback.device as DisplayedDevice).deviceDTO.deviceId
        OnboardingPreferences.sharedPreferences.edit().clear().apply()
        val finishedStatus = NorveFenStatus(
            deviceId,
            DateTime.now(),
            false,
        )
        OnboardingManager.saveStatus(finishedStatus)
        GlobalScope.launch(Dispatchers.Default) { FinishSetupHelper.finishSetupForDevices(deviceId) }
        // Completion follows the device's stored record once it turns paired.
        callback.scope.launch { DeviceRecordObserver(callback as DevicePairingHandler).observe() }
    }
}
