/*
 * Receives the end result of a BLE setup run and drives the next steps through the owning
 * BleSetupStrategy, whose logger, pairing state, retry counter and delegate are the only state it
 * touches. On failure it unregisters callbacks, ends the flow as cancelled or failed, and sends
 * analytics. After that it either restarts setup following a disconnection or clears the pairing
 * flag and reports a Server or Device failure to the coordinator. On success it marks the strategy
 * complete, sends analytics, tells the device pairing is complete, refreshes paired devices and
 * starts a persistent connection.
 */
package com.garmin.device.pairing.setup

import app.coroutines3.PairingResultCallback
import app.dive.util3.AppLogger
import app.devicesetup.pairing.BlePairingStateListener
import app.devicesetup.pairing.PersistentConnectionStarter
import app.devices4.PairedDeviceManager
import app.device.TaskStatus
import app.galmerel.DiveGdiProxy
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingFailureType
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.initializer.PairingInitializer
import kotlinx.coroutines.launch
import pairing2.PairingErrorType
import status.PairingStatus

/**
 * Handles the result of the setup flow run by a [BleSetupStrategy].
 */
class BleSetupFlowCallback(
        private val strategy: BleSetupStrategy) :
        PairingResultCallback {

    override fun onFailure(e: Exception) {
        strategy.unregisterCallbacks()

        // Both branches assign this, so the analytics call below always receives a
        // PairingException, even when the failure came in as some other exception.
        val deviceSetupException: PairingException
        if (e is PairingException) {
            deviceSetupException = e
            // failures with ordinal 4 or 10 end the flow as cancelled, all others as failed
            when (deviceSetupException.pairingFailure.ordinal) {
                4, 10 ->
                    strategy.onCancelFlow()
                else ->
                    strategy.onFailFlow(deviceSetupException)
            }

        } else {
            // Only non-PairingException failures take this branch, and they never reach
            // onCancelFlow or onFailFlow; they are logged with the device MAC address and wrapped
            // as OTHER_FATAL with the original message.
            strategy.mLogger.error("***** BLE PAIRING FAILURE ***** ${strategy.mPairingState.macAddress}", e)
            deviceSetupException = PairingException(
                    null,
                    PairingErrorType.OTHER_FATAL,
                    e.message)
        }

        // Analytics are sent only when a delegate is set; the unit ID is copied onto the DTO first
        // so the sent DTO carries it.
        strategy.analyticsDelegate?.let {
            if (strategy.mPairingState.deviceDto != null) {
                strategy.mPairingState.deviceDto?.deviceId = strategy.mPairingState.deviceUnitID
            }
            it.sendPairingAnalytic(
                    strategy.mPairingState.deviceDto,
                    strategy.mPairingState.deviceInfo,
                    deviceSetupException
            )
        }

        // With mRetries at 0, a first DISCONNECTION raises it to 1 and restarts setup; once the
        // counter reaches MAX_DISCONNECT_AUTO_RETRIES, the failure falls through and is reported.
        if (e is PairingException &&
                e.pairingFailure == PairingErrorType.DISCONNECTION &&
                strategy.mRetries < BleSetupStrategy.MAX_DISCONNECT_AUTO_RETRIES) {
            strategy.mRetries++
            try {
                // Blocks the calling thread for two seconds before restarting; an interrupt only
                // shortens the wait, and the restart still happens.
                Thread.sleep(2000)
            } catch (ex: InterruptedException) {
                // ignore
            }
            strategy.mLogger.warn("***** BLE PAIRING AUTO-RESTART ***** ${strategy.mPairingState.macAddress}")

            strategy.startDeviceSetup()
            // Returning here skips the counter reset and the coordinator report, so a retried
            // attempt is not reported as a pairing failure.
            return
        }

        // Resetting the counter gives the next setup run the full retry allowance.
        strategy.mRetries = 0

        // The cast throws ClassCastException if the delegate is not a BlePairingStateListener.
        val mDelegate = strategy.mDelegate as BlePairingStateListener

        with (mDelegate) {
            PairingStatus.isPairing = false
            // maps the failure ordinal to the side that caused it
            val pairingFailureType = when (deviceSetupException.pairingFailure.ordinal) {
                0, 1, 3, 6, 7, 14 ->
                    PairingFailureType.Server

                // Ordinals in neither list, such as 19, throw NoWhenBranchMatchedException instead
                // of reaching the coordinator.
                2, 4, 5, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18 ->
                    PairingFailureType.Device

                else -> throw NoWhenBranchMatchedException()
            }
            coordinator.onPairingFailed(pairingFailureType)
        }
    }

    override fun onSuccess() {
        // The completion flag is set before callbacks are unregistered or the flow is completed.
        strategy.mIsComplete.set(true)
        strategy.unregisterCallbacks()
        strategy.onCompleteFlow()
        strategy.mLogger.info("***** BLE PAIRING SUCCESS ***** ${strategy.mPairingState.macAddress}")

        strategy.analyticsDelegate?.let {
            if (strategy.mPairingState.deviceDto != null) {
                strategy.mPairingState.deviceDto?.deviceId = strategy.mPairingState.deviceUnitID
            }
            it.sendPairingAnalytic(
                    strategy.mPairingState.deviceDto,
                    strategy.mPairingState.deviceInfo,
                    null
            )
        }

        val mDelegate = strategy.mDelegate
        val syncOption = strategy.mPairingState.options.mSyncOption

        with (mDelegate as BlePairingStateListener) {
            PairingStatus.isPairing = false

            AppLogger.debug2("BlePairingCoordinator", "onSetupSuccess: sendPairingComplete to device")
            // The double-bang operators throw NullPointerException if the coordinator has no
            // pairing state or MAC address.
            PairingInitializer
                    .getAdapter()
                    .sendPairingComplete(coordinator.pairingState!!.macAddress!!)

            val context = DiveGdiProxy.appContext
            DiveGdiProxy.setDeviceSetupWizardState(
                    TaskStatus.FINISHED_WITH_SUCCESS,
                    coordinator.pairingState!!.macAddress!!)

            PairedDeviceManager.refreshDevices(true)

            // The persistent connection starts asynchronously in the coordinator's scope, so
            // onSuccess returns without waiting for it.
            coordinator.coroutineScope.launch {
                PersistentConnectionStarter(coordinator)()
            }
        }
    }
}
