/*
 * Decides whether the paired device should be registered as the account's active activity tracker,
 * and whether it needs a reset. execute skips the check when the pairing state already holds a
 * choice. Otherwise it asks the server delegate to check registration and keeps the returned
 * handle so cancelPending can abort it. evaluateRegistrationStatus turns a DeviceRegistrationDto
 * into that choice on the shared PairingState. It either finishes the operation or hands it to the
 * prompt controller until the user answers.
 */
package pairing

import android.content.Context
import callbacks.PairingDelegateBase
import callbacks.PairingMilestoneListener
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.initializer.PairingInitializer
import app.devicesetup.pairing.BlePairingStateListener
import app.device4.DeviceRegistrationDto
import app.dive.util3.AppLogger
import app.pairing2.Cancellable

open class CheckRegistrationOperation(
    state: PairingState,
    context: Context,
    callback: PairingMilestoneListener?,
    private val coordinator: PairingDelegateBase
) :
    PairingOperation(context, state, callback, "CheckRegistrationOperation") {

    /**
     * Copied from aatOnOtherAccount on each evaluation; a reset is only requested when this is
     * true and the options support factory reset.
     */
    var needsReset = false
    private var pendingRequest: Cancellable? = null
    override fun cancelPending() {
        pendingRequest?.cancel()
    }

    override fun execute() {
        if (pairingState.shouldRegisterAsActiveActivityTracker() != null) {
            // Registration choice is already set. Skip.
            succeed()
            return
        }

        logger.debug(".checkDeviceRegistration()")
        val callback = ProfileFetchCallback(this)
        val serverDelegate = PairingInitializer.getServerDelegate()
        // The operation does not finish here; it stays open until succeed is called, and the
        // stored handle is what cancelPending cancels.
        pendingRequest = serverDelegate.checkDeviceRegistration(pairingState, callback)
    }

    open fun evaluateRegistrationStatus(registrationStatus: DeviceRegistrationDto?) {
        logger.debug(".evaluateDeviceRegistrationStatus()")
        if (registrationStatus == null) {
            // No registration status received.
            succeed()
            return
        }

        val state = pairingState
        // Defaults the choice to false, so the prompt branch and the fall-through branch still
        // leave a non-null answer on the state.
        state.setShouldRegisterAsActiveActivityTracker(false)
        val hasActivityTracker = registrationStatus.aatOnThisAccount
        val trackerId = registrationStatus.primaryActivityTrackerId
        // A trackerId of 0 counts as no tracker. For example, trackerId 42 with deviceId 42 makes
        // deviceIsTracker true; with deviceId 7, otherDeviceIsTracker is true instead.
        val otherDeviceIsTracker = trackerId != 0L && trackerId != registrationStatus.deviceId
        val deviceIsTracker = trackerId != 0L && trackerId == registrationStatus.deviceId
        needsReset = registrationStatus.aatOnOtherAccount
        // Option 3: never register; 1: ask the user; 2: replace the current tracker.
        if (state.getOptions().mPrimaryActivityTrackerOption == 3) {
            state.setShouldRegisterAsActiveActivityTracker(
                false
            )
            succeed()
        } else if (hasActivityTracker && !deviceIsTracker) {
            // This branch never calls succeed; the prompt controller holds the operation.
            // coordinator must be a BlePairingStateListener or the cast throws.
            if (otherDeviceIsTracker && state.getOptions().mPrimaryActivityTrackerOption == 1) {
                // Hand the operation to the coordinator and show the prompt.
                val pairingCoordinator = (coordinator as BlePairingStateListener).coordinator
                AppLogger.debug("BlePairingCoordinator", "onRequestReplaceActivityTracker")
                val promptController = pairingCoordinator.promptController
                promptController.activityTrackerOperation = this
                val step = UserPromptStep.PreferredActivityTracker
                promptController.viewModel.userPromptStep.value = step
            } else if (state.getOptions().mPrimaryActivityTrackerOption == 2) {
                state.setShouldRegisterAsActiveActivityTracker(true)
                succeed()
            } else {
                succeed()
            }
        } else {
            state.setShouldRegisterAsActiveActivityTracker(true)
            if (needsReset && state.getOptions().mSupportsFactoryReset) {
                state.setRequiresReset(true)
            }
            succeed()
        }
    }
}
