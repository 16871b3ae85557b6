/*
 * Listens for device connection changes and passes connect and disconnect events for the
 * repository's unit into a producer channel; events for other units are ignored, and connection
 * failures only go to a validation helper.
 */
package app.passcode2

import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener as ConnectionListener
import app.connection.DisconnectionEvent
import app.device.passcode.PasscodeLog
import app.util5.AppHelpers
import kotlinx.coroutines.channels.ProducerScope

private const val TAG = "DevicePasscodeRepository"

class DeviceConnectionListener(
    private val repository: DevicePasscodeRepository,
    private val producer: ProducerScope<Any>,
) : ConnectionListener {
    override fun onDeviceConnected(details: ConnectionEvent) {
        val matches = details.profile.unitId == repository.unitId

        if (matches) {
            PasscodeLog.logDebug(TAG, "Device Connected $details")

            // trySend does not suspend, and its result is ignored, so an event is dropped if the
            // channel is full or closed.
            producer.trySend(details)
        }
    }

    override fun onDeviceConnectingFailure(failure: ConnectionFailureEvent) {
        AppHelpers.validateDetails(failure)
    }

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        val matches = event.profile.unitId == repository.unitId

        if (matches) {
            PasscodeLog.logDebug(TAG, "Device Disconnected $event")

            producer.trySend(event)
        }
    }
}
