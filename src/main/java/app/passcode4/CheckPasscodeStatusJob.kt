/*
 * Resets the device's passcode using the route that fits its NFC support, and marks the unit as
 * disconnected in the shared passcode state if the reset fails. Devices without NFC get a protobuf
 * reset command through their capability handler. NFC devices go through ResetPasscodeJob.
 */
package app.passcode4

import app.device.GdiClient
import kotlinx.coroutines.coroutineScope
import app.passcode2.DevicePasscodeProtobufHandler
import app.dive.util3.AppLogger

class CheckPasscodeStatusJob(private val device: PasscodeDevice) {

    suspend operator fun invoke() {
        val success = if (!device.nfcCapable) {
            val handler: DevicePasscodeProtobufHandler? = GdiClient.getInstance()
                .getCapability(device.macAddress, DevicePasscodeProtobufHandler::class.java)

            if (handler == null) {
                AppLogger.error(
                    "PasscodeStatusManager",
                    "Unable to get passcode proto handler for ${device.macAddress}",
                    null
                )

                // A missing handler counts as a failed reset, so the state update below still
                // runs.
                false
            } else {
                coroutineScope { SendResetCommandJob(handler, device.macAddress)() }
            }
        } else {
            coroutineScope { ResetPasscodeJob(device.unitId)() }
        }

        if (!success) {
            DevicePasscodeManager.setConnected(device.unitId, false)
        }
    }

}
