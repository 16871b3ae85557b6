/*
 * Runs a multi-step setup wizard for a Tsb device. The wizard calls updateState with the current
 * step's output map and a direction. updateState dispatches on the type of mCurrentStep to one
 * handler, and that handler replaces mCurrentStep with the next step or ends the flow. Data
 * gathered along the way (chosen password, connection result, updated Tsb, link network info, QR
 * flag, last error) lives in fields shared by the handlers and helpers, and it decides later
 * branches such as showing the update or password-selection step. endFlow logs the outcome, clears
 * the TsbNavigator flags set in init and nulls the step, and most fields are written to a Parcel
 * in a fixed order.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import tsb.TsbAnalyticUtil
import app.util3.AuthenticationHelper
import app.network.NetworkMonitor
import app.dive.util3.AppLogger
import app.tsb.TsbNavigator
import app.wizard.WizardStepUtils

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardDirection
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState

data class TsbSetupCategory(
    override var mCurrentStep: CategoryStep? = null,
    private var mUpdatedPassword: String? = null,
    private var mConnectionResult: TsbConnectedStep.Result? = null,
    private var mLastSetupError: TsbSetupError? = null,
    private var mUpdatedTsb: Tsb? = null,
    private var mTsbNetworkInfo: TsbDeepLinkHandler.NetworkInfo? = null,
    private var mIsQrPairing: Boolean = false, // Set true during QR pairing, set false on reset
) : WizardCategory() {

    /**
     * Step to return to when the user goes back from TSBFailedToConnectStep; only the QR-scan path
     * sets it. It is declared in the body, not the constructor, so data-class equals, copy and
     * toString ignore it.
     */
    private var mLastStepBeforeError: WizardStep? = null

    /** Starts the setup with the network read from a setup link, or none. */
    constructor(networkInfo: TsbDeepLinkHandler.NetworkInfo?) : this(mTsbNetworkInfo = networkInfo)

    companion object {
        // Key under which a step's output map may carry a TsbSetupError; updateState records it
        // before any handler runs, so handlers and endFlow see it.
        const val errorKey = "errorKey"

        // Android looks up Parcelable.Creator through a static CREATOR field; @JvmField exposes
        // this property as that field instead of a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<TsbSetupCategory> = TsbSetupCategoryCreator()
    }

    /**
     * Every new instance, including one built when restoring from a Parcel, marks a launch as in
     * progress and restarts at the prerequisites step; endFlow is what clears the flag again.
     */
    init {
        TsbNavigator.launchInProgress = true
        mCurrentStep = TsbPrereqsSteps()
    }

    /**
     * No file descriptors are written, so the Parcelable contract allows 0.
     */
    override fun describeContents() = 0

    override fun updateState(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler
    ): WizardState {
        // Handlers return the state unchanged in every branch except abort, and signal navigation
        // only by reassigning mCurrentStep.
        var currentState = state
        val step = mCurrentStep

        // Note errors in advance
        val error = stepData[errorKey] as TsbSetupError?
        if (error != null) {
            // The error is sticky: a later map without an error does not clear it. Only the
            // forward path of TsbSetupCompleteStep resets it, so an earlier failure still turns a
            // later back-out into a Failure result.
            this.mLastSetupError = error
        }

        // The abort check runs before dispatch, so no step handler sees an aborted map; the
        // returned copy has its first property set to true.
        if (WizardStepUtils.shouldAbort(stepData)) {
            endFlow(false)
            return currentState.copy(true)
        }

        currentState = when (step) {
            is TsbPrereqsSteps -> {
                handlePrereqs(currentState, direction)
            }

            is TsbCheckingForUpdatesStep -> {
                handleUpdateCheck(currentState, direction)
            }

            is TsbReadyToConnectStep -> {
                handleReadyToConnect(currentState, stepData, direction)
            }

            is TsbQrScanStep -> {
                handleQrScan(currentState, stepData, direction)
            }

            is TsbConnectToWifiStep -> {
                handleConnectToWifi(currentState, stepData, direction)
            }

            is TsbTroubleshootingStep -> {
                handleTroubleshooting(currentState)
            }

            is TsbConnectedStep -> {
                handleConnected(currentState, stepData, direction)
            }

            is TsbPasswordSelectionStep -> {
                handlePasswordSelection(currentState, stepData, direction)
            }

            is TsbCreatePasswordStep -> {
                handleCreatePassword(currentState, stepData, direction)
            }

            is TsbUpdateStep -> {
                handleUpdate(currentState, stepData, direction)
            }

            is TSBFailedToConnectStep -> {
                handleFailedToConnect(currentState, stepData, direction)
            }

            is TsbSetupCompleteStep -> {
                handleSetupComplete(currentState, direction)
            }

            else -> if (step != null) {
                throw IllegalStateException("Unhandled TSB setup step $step")
            } else {
                currentState
            }
        }

        return currentState
    }

    private fun handleSetupComplete(
        state: WizardState,
        direction: WizardDirection?,
    ): WizardState {
        // Forward marks success: the extra tells the caller a new device was paired. Any other
        // direction ends the flow as Exit or Failure, depending on whether an error was recorded.
        if (direction == WizardDirection.Forward) {

            // clear error state when TSB setup is done
            mLastSetupError = null
            state.resultIntent.putExtra(
                "mPairingCategoryResultKey",
                DevicePairingCategory.Result.PairedNewDevice
            )
            endFlow(true)
        } else {
            endFlow(false)
        }
        return state
    }

    private fun handleFailedToConnect(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        if (direction == WizardDirection.Forward) {
            // Retrying after a failed connection reuses the same decision as a successful Wi-Fi
            // attempt, so the map must carry a TsbConnectToWifiStep.Result under "ResultKey"
            // unless a password was already updated.
            val nextStep = getStepAfterConnectionAttempt(steps)
            mCurrentStep = nextStep
        } else {
            val lastStep = mLastStepBeforeError
            if (lastStep != null) {
                mCurrentStep = lastStep
            } else {
                endFlow(false)
            }
        }
        return state
    }

    private fun handleUpdate(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        // endFlow always returns null, so the else branch both logs the end and leaves no current
        // step.
        val nextStep: CategoryStep? = if (direction == WizardDirection.Forward) {
            // The update step may supply no Tsb; the complete step then receives null.
            val updatedTsb = steps["ResultKey"] as Tsb?
            mUpdatedTsb = updatedTsb
            TsbSetupCompleteStep(mUpdatedTsb)
        } else {
            endFlow(false)
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handleCreatePassword(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        val nextStep: CategoryStep? = if (direction == WizardDirection.Forward) {

            // Update the Wi-Fi password
            val networkInfo = steps["UpdatedNetwork"] as? TsbDeepLinkHandler.NetworkInfo
            networkInfo?.password?.let { mUpdatedPassword = it }

            val error = steps[errorKey]
            if (error == TsbSetupError.WifiConnection) {
                TSBFailedToConnectStep(networkInfo)
            } else {
                getPasswordCompletedStep()
            }
        } else {
            endFlow(false)
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handleConnected(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        // A non-null cast: the connected step must always put its Result under "ResultKey", in
        // either direction, or this throws. The result is stored even when going back.
        val result = steps["ResultKey"] as TsbConnectedStep.Result

        mConnectionResult = result

        if (direction == WizardDirection.Forward) {
            mCurrentStep = getNextStepAfterConnection(result.wifiResult)
        } else {
            endFlow(false)
        }

        return state
    }

    private fun handlePasswordSelection(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        val nextStep: CategoryStep? = if (direction == WizardDirection.Forward) {
            // Forward requires a selection result and throws without one.
            val result = steps["TsbPasswordSelectionStep_result"]
                    as? TsbPasswordSelectionStep.PasswordSelectionResult
                ?: throw IllegalStateException("No result.")

            // Using the default password skips password creation and goes straight to the update
            // check or completion.
            if (result.useDefaultPassword) {
                getPasswordCompletedStep()
            } else {
                TsbCreatePasswordStep()
            }
        } else {

            // Reset state
            clearInProgressData()
            TsbReadyToConnectStep()
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handleReadyToConnect(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?,
    ): WizardState {
        val nextStep: CategoryStep? = if (direction == WizardDirection.Forward) {
            val tsbNetworkInfo = mTsbNetworkInfo
            // Network info from a setup link bypasses the scan choice. For example, a flow built
            // with the NetworkInfo constructor goes from ready straight to TsbConnectToWifiStep
            // with that info.
            if (tsbNetworkInfo != null) {
                TsbConnectToWifiStep(tsbNetworkInfo)
            } else {

                when (steps["ResultKey"] as? TsbReadyToConnectStep.Result) {
                    TsbReadyToConnectStep.Result.DiscoveredDevice -> {
                        TsbConnectedStep()
                    }

                    TsbReadyToConnectStep.Result.ScanForDevice -> {
                        TsbQrScanStep()
                    }

                    // No usable result ends the flow rather than staying on this step.
                    null -> {
                        endFlow(false)
                    }
                }
            }
        } else {

            // Exit
            endFlow(false)
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handleTroubleshooting(state: WizardState): WizardState {
        // Direction is ignored: leaving troubleshooting always retries the Wi-Fi step with the
        // link network info, or null.
        mCurrentStep = TsbConnectToWifiStep(mTsbNetworkInfo)
        return state
    }

    private fun handleConnectToWifi(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        if (direction == WizardDirection.Forward) {
            val error = steps[errorKey]
            // The error has already been recorded by updateState. Here it only chooses the failure
            // screen, which gets the network info the Wi-Fi step put under "ResultKey".
            if (error == TsbSetupError.WifiConnection) {
                // A Wi-Fi connection couldn't be established.
                val networkInfo = steps["ResultKey"] as? TsbDeepLinkHandler.NetworkInfo
                mCurrentStep = TSBFailedToConnectStep(networkInfo)
            } else {
                mCurrentStep = getStepAfterConnectionAttempt(steps)
            }
        } else {
            // Going back keeps all gathered data; only password selection's back path clears it.
            mCurrentStep = TsbReadyToConnectStep()
        }
        return state
    }

    private fun handleQrScan(
        state: WizardState,
        steps: Map<String, Any?>,
        direction: WizardDirection?,
    ): WizardState {
        val nextStep: CategoryStep?
        if (direction == WizardDirection.Forward) {

            // Check for "already-paired device"
            val tsb = steps["alreadyPairedDeviceKey"] as Tsb?
            if (tsb != null) {
                // A device that is already paired is reported as a successful setup.
                val endStep = endFlow(true)
                if (endStep != null) {
                    mCurrentStep = endStep
                    return state
                }
            }

            // Check for scanned QR code
            val info = steps["scannedDeviceKey"] as? TsbDeepLinkHandler.NetworkInfo
            if (info != null) {
                // A fresh scan step becomes the back target, so backing out of a later connection
                // failure returns to scanning. The QR flag lets getStepAfterConnectionAttempt
                // continue straight to password handling.
                this.mLastStepBeforeError = TsbQrScanStep()
                this.mIsQrPairing = true
                nextStep = TsbConnectToWifiStep(info)
                mCurrentStep = nextStep
                return state
            }

            // Check for a discovered device or choosing "Connect via Settings"
            val result = steps["ResultKey"] as? TsbQrScanStep.Result
            if (result != null) {
                nextStep = when (result) {
                    TsbQrScanStep.Result.DiscoveredDevice -> TsbConnectedStep()
                    TsbQrScanStep.Result.ConnectViaSettings -> TsbConnectToWifiStep(null)
                }
                mCurrentStep = nextStep
                return state
            }

            // Forward with none of the three keys leaves no current step without calling endFlow,
            // so no result event is logged and the navigator flags stay as they are.
            nextStep = null
        } else {

            // Back to connecting
            nextStep = TsbReadyToConnectStep()
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handleUpdateCheck(state: WizardState, direction: WizardDirection?): WizardState {
        val nextStep = if (direction == WizardDirection.Forward) {
            TsbReadyToConnectStep()
        } else {
            endFlow(false)
        }
        mCurrentStep = nextStep
        return state
    }

    private fun handlePrereqs(
        state: WizardState,
        direction: WizardDirection?,
    ): WizardState {
        val nextStep: CategoryStep? = if (direction == WizardDirection.Forward) {

            val networkUp = NetworkMonitor.isConnected.value

            // Both a live network and a signed-in user are needed for the update check; otherwise
            // that step is skipped.
            if (networkUp && AuthenticationHelper.isUserSignedIn(false)) {
                TsbCheckingForUpdatesStep()
            } else {
                TsbReadyToConnectStep()
            }
        } else {
            endFlow(false)
        }
        mCurrentStep = nextStep
        return state
    }

    private fun getStepAfterConnectionAttempt(steps: Map<String, Any?>): WizardStep {
        val updatedPasswordStep = mUpdatedPassword
        // Any recorded password means the device was already set up in this flow, so the
        // connection result stored earlier decides update versus completion.
        if (updatedPasswordStep != null) {

            // After attempting connection with updated password
            return getPasswordCompletedStep()
        } else {

            // After a connection attempt without an updated password
            return when (val result = steps["ResultKey"] as TsbConnectToWifiStep.Result) {
                is DiscoveredDevice2 -> {
                    val connectionResult = result.result
                    val wifiResult = connectionResult?.wifiResult
                    // A complete connection result is stored for getPasswordCompletedStep. Only QR
                    // pairing moves straight on to password handling; other paths show
                    // TsbConnectedStep, which produces its own result.
                    if (connectionResult != null && wifiResult != null) {
                        mConnectionResult = connectionResult
                        if (mIsQrPairing) {
                            getNextStepAfterConnection(wifiResult)
                        } else {
                            TsbConnectedStep()
                        }
                    } else {
                        TsbConnectedStep()
                    }
                }

                TsbConnectToWifiStep.Result.Troubleshooting -> TsbTroubleshootingStep()
            }
        }
    }

    /**
     * Step after the password has been handled: the update step if an update is available, otherwise setup complete.
     */
    private fun getPasswordCompletedStep(): WizardStep {
        // With no stored result (for example after clearInProgressData or before any connection)
        // there is no update to offer, so setup completes.
        val result = mConnectionResult
        return if (result != null && result.updateAvailable) {
            TsbUpdateStep()
        } else {
            TsbSetupCompleteStep(mUpdatedTsb)
        }
    }

    /**
     * After a connection attempt, check the user's password status and, based on that, transition to the next step.
     */
    private fun getNextStepAfterConnection(wifiResult: TsbConnectedViewModel.WifiResult): WizardStep {
        // First-time setup shows password selection for the device's antId. Any other status goes
        // to the update-or-complete decision.
        return if (wifiResult.status.isFirstTimeSetup()) {
            TsbPasswordSelectionStep(wifiResult.tsb.antId)
        } else {
            getPasswordCompletedStep()
        }
    }

    private fun endFlow(success: Boolean): CategoryStep? {
        val error = this.mLastSetupError
        // Success maps to Success with a null error. Otherwise a recorded error gives Failure and
        // its string form, and no error gives Exit and "none". For example, backing out after a
        // WifiConnection failure logs Failure.
        val result = if (success) {
            TsbSetupResult.Success
        } else {

            if (error != null) {
                TsbSetupResult.Failure
            } else {
                TsbSetupResult.Exit
            }
        }

        val errorString = if (success) {
            null
        } else {
            if (error != null) {
                error.toString()
            } else {
                "none"
            }
        }

        AppLogger.trace2("TsbAnalyticUtil", "TSB setup result: $result. error: $errorString")

        // The analytics event carries both values, the error entry being null on success.
        val params = Bundle(1).apply {
            putString("State", result.toString())
            putString("error", errorString)
        }

        TsbAnalyticUtil.logEvent("s1_setup_result", params)

        // Clearing these flags undoes the launch marker set in init, so the next launch check runs
        // afresh.
        TsbNavigator.launchInProgress = false
        TsbNavigator.tsbChecked = false

        mCurrentStep = null
        // Returns null so callers can assign the result directly as the next step.
        return null
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The restoring Creator must read values in exactly this order: step, password, then a 0/1
        // presence flag before each nullable value, and finally the QR flag as an int.
        parcel.writeParcelable(mCurrentStep, i)
        parcel.writeString(mUpdatedPassword)

        val connectionResult = mConnectionResult
        if (connectionResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            connectionResult.writeToParcel(parcel, i)
        }

        val error = mLastSetupError
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The error is written by name, so restoring must look it up by that name.
            parcel.writeString(error.name)
        }

        val updatedTsb = mUpdatedTsb
        if (updatedTsb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updatedTsb.writeToParcel(parcel, i)
        }

        val tsbNetworkInfo = mTsbNetworkInfo
        if (tsbNetworkInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tsbNetworkInfo.writeToParcel(parcel, i)
        }

        parcel.writeInt(if (mIsQrPairing) 1 else 0)
    }

    private fun clearInProgressData() {
        // Resets every collected value, but keeps the current step, the last error and
        // mLastStepBeforeError.
        mUpdatedPassword = null
        mConnectionResult = null
        mUpdatedTsb = null
        mTsbNetworkInfo = null
        mIsQrPairing = false
    }
}
