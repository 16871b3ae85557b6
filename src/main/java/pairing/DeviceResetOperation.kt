/*
 * Runs the optional factory reset step of pairing and then reconnects to the device. execute shows
 * the reset prompt only when the state requires a reset that has not yet happened, registering
 * this operation with the prompt controller. resetDevice then marks the reset done and sends the
 * reset request. The connection listener callbacks share resetRequested and two timers. After a
 * reset, disconnects and non-retryable failures lead to new connection attempts, and a successful
 * connection cancels both timers and completes the handshake.
 */
package pairing

import android.content.Context
import android.os.Handler
import callbacks.PairingDelegateBase
import callbacks.PairingMilestoneListener
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import app.connection.ConnectionEvent
import app.connection.DeviceConnectionListener
import app.connection.ConnectionFailureEvent
import app.connection.DisconnectionEvent
import app.devicesetup.pairing.BlePairingStateListener
import pairing2.PairingErrorType
import app.dive.util3.AppLogger
import java.util.Timer
import kotlin.concurrent.schedule

class DeviceResetOperation(
     context: Context,
     state: PairingState,
     callback: PairingMilestoneListener?,
      private val coordinator: PairingDelegateBase,
      private var reconnectDelaySeconds: Int
) : ConnectOperation(context, state, callback, "DeviceResetOperation"), DeviceConnectionListener {
    /**
     * Handler() binds to the Looper of the thread that constructs the operation.
     */
    @JvmField val handler = Handler()
    @JvmField var resetRequested = false
    private var reconnectTimer: Timer? = null
    @JvmField var disconnectTimer: Timer? = null
    @JvmField var attemptCount = 0

    override fun execute() {
        if (pairingState.requiresReset() && !pairingState.didReset()) {
            logger.debug(".promptResetDevice()")
            // Hand the operation to the coordinator and show the reset prompt.
            val pairingCoordinator = (coordinator as BlePairingStateListener).coordinator
            AppLogger.debug("BlePairingCoordinator", "onRequestDeviceReset")
            val promptController = pairingCoordinator.promptController
            promptController.resetOperation = this
            val step = UserPromptStep.DeviceReset
            promptController.viewModel.userPromptStep.value = step
        } else {
            logger.debug("Skipping device reset")
            succeed()
        }
    }

    fun resetDevice() {
        logger.debug(".resetDevice()")
        val state = pairingState
        // didReset is set before the request is sent, so a later execute skips the prompt instead
        // of resetting again.
        state.setDidReset(true)
        resetRequested = true
        // Report the reset milestone to the listener.
        milestoneListener?.onPairingEvent(13)
        // Stops a pending retry from an earlier connection failure from firing while the reset is
        // under way.
        reconnectTimer?.cancel()
        if (state.macAddress != null) {
            PairingInitializer.getAdapter().requestFactoryReset(
                state.macAddress,
                500,
                ResetResultConsumer(this)
            )
        } else {
            logger.warn("MAC address unknown for reset.")
            fail(
                 PairingException(
                    this,
                    PairingErrorType.RESET_FAILURE,
                    "Reset attempted to unknown mac address"
                )
            )
        }
    }

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        if (resetRequested) {
            // After a reset request a disconnect does not fail the step; connectDevice is
            // scheduled 30000 ms (30 s) later, on the Timer's own background thread.
            disconnectTimer = Timer().apply {
                schedule(30000L) { connectDevice() }
            }
        } else {
            failWithGattStatus(event.gattStatus)
        }
    }

    override fun onDeviceConnected(event: ConnectionEvent) {
        reconnectTimer?.cancel()
        disconnectTimer?.cancel()
        handleHandshakeCompleted(DeviceInfoDTO(event.profile))
    }

    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) {
        val e = event.failureCode.toString()
        if (event.isRetryable) {
            // Retryable failures wait reconnectDelaySeconds before handling the timeout; for
            // example, 5 gives 5000 ms, and zero or less handles it at once. Any earlier retry
            // timer is cancelled first so only one is pending.
            if (reconnectDelaySeconds > 0) {
                reconnectTimer?.cancel()
                reconnectTimer = Timer().apply {
                    schedule(reconnectDelaySeconds * 1000L) { handleConnectingTimeout(e) }
                }
            } else {
                handleConnectingTimeout(e)
            }
        } else if (resetRequested) {
            logger.warn("Receive device disconnect try reconnect again")
            connectDevice()
        } else {
            reconnectTimer?.cancel()
            handleConnectingFailure(e)
        }
    }
}
