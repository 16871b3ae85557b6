/*
 * Sends a reset-passcode request through the protobuf handler. It returns true if the call
 * completes, or logs the message with deviceId and returns false if the call throws.
 */
package app.passcode4

import app.passcode2.DevicePasscodeProtobufHandler
import app.dive.util3.AppLogger

class SendResetCommandJob(
    private val handler: DevicePasscodeProtobufHandler,
    private val deviceId: String
) {

    suspend operator fun invoke(): Boolean = try {
        handler.sendResetPasscodeRequest()

        true
    } catch (e: Exception) {
        AppLogger.error(
            "PasscodeStatusManager",
            "Failed to send reset command to device ($deviceId): ${e.message}",
            null
        )

        false
    }

}
