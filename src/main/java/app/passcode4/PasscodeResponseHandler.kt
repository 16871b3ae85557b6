/*
 * Records a unit's passcode status in DevicePasscodeManager's state, based on the device's NFC
 * capability. Devices without NFC are set to LockedPasscode immediately. NFC devices are queried
 * with a 30-second limit: response code 12 stores BlockedPasscode and 13 stores LockedPasscode.
 * Every write replaces the whole map under stateLock.
 */
package app.passcode4

import com.garmin.device.nfc.NfcPassCodeResponse
import app.device.GdiClient
import kotlinx.coroutines.withTimeoutOrNull
import nfc2.NfcCapabilityService
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.seconds

class PasscodeResponseHandler(private val unitId: Long) {

    suspend fun handle(device: PasscodeDevice) {
        // Devices without NFC skip the capability query and are recorded as LockedPasscode
        // straight away.
        if (!device.nfcCapable) {
            // The entry is keyed by the constructor's unitId, not by device.unitId.
            DevicePasscodeManager.stateLock.withLock {
                DevicePasscodeManager.state.value =
                    DevicePasscodeManager.state.value + (unitId to LockedPasscode(device, false))
            }
            return
        }

        val capability: NfcCapabilityService? = GdiClient.getInstance()
            .getCapability(device.macAddress, NfcCapabilityService::class.java)
        // A missing capability gives a null response, which the when below handles like an
        // unmatched code.
        val response: NfcPassCodeResponse? = if (capability == null) {
            null
        } else {
            // withTimeoutOrNull cancels the load after 30 seconds and returns null instead of
            // throwing, so a slow device leaves the state unchanged.
            withTimeoutOrNull(30.seconds) { PasscodeStatusLoader(capability).load() }
        }

        // Any other response code leaves the state unchanged
        when (response?.responseCode) {
            12 -> {
                DevicePasscodeManager.stateLock.withLock {
                    DevicePasscodeManager.state.value =
                        DevicePasscodeManager.state.value + (unitId to BlockedPasscode(device, false))
                }
            }

            13 -> {
                DevicePasscodeManager.stateLock.withLock {
                    DevicePasscodeManager.state.value =
                        DevicePasscodeManager.state.value + (unitId to LockedPasscode(device, false))
                }
            }
        }
    }

}
