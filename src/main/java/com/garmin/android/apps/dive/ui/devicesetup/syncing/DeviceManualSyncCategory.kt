/*
 * Runs the manual sync wizard as a state machine over its current step: start, upload consent,
 * syncing, and a generic error step that can retry. Each updateState call dispatches on the step
 * type, replaces mCurrentStep according to the direction, and returns the wizard state unchanged.
 * Forward or Skip advances the sequence, while Backward or no direction sets the step to null.
 */
package com.garmin.android.apps.dive.ui.devicesetup.syncing

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorStep
import com.garmin.android.apps.dive.ui.devicesetup.permissions.UploadConsentStep
import com.garmin.android.apps.dive.ui.wizard.CategoryStep
import com.garmin.android.apps.dive.ui.wizard.WizardBackHandler
import com.garmin.android.apps.dive.ui.wizard.WizardCategory
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardDirection
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel.WizardState
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceManualSyncCategory(
    private var mDevice: DeviceRecord,
    override var mCurrentStep: CategoryStep? = DeviceSyncStartStep(mDevice)
) : WizardCategory() {
    override fun updateState(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?,
        delegate: WizardBackHandler
    ): WizardState {
        // A null step returns the state untouched. Any step type not listed here throws, so each
        // step this category can reach needs its own branch.
        return when (mCurrentStep) {
            is DeviceSyncStartStep -> handleStartSync(state, direction)
            is UploadConsentStep -> handleUploadConsent(state, direction)
            is DeviceSyncingStep -> handleSyncing(state, stepData, direction)
            is DeviceSetupGenericErrorStep -> handleError(state, direction)
            null -> state
            else -> throw IllegalStateException("Unhandled device sync step $mCurrentStep")
        }
    }

    private fun handleStartSync(state: WizardState, direction: WizardDirection?): WizardState {
        mCurrentStep = when (direction) {
            WizardDirection.Forward, WizardDirection.Skip -> UploadConsentStep()
            WizardDirection.Backward -> null
            null -> null
        }
        return state
    }

    private fun handleUploadConsent(state: WizardState, direction: WizardDirection?): WizardState {
        mCurrentStep = when (direction) {
            WizardDirection.Forward, WizardDirection.Skip -> DeviceSyncingStep(mDevice)
            WizardDirection.Backward -> null
            null -> null
        }
        return state
    }

    private fun handleSyncing(
        state: WizardState,
        stepData: Map<String, Any?>,
        direction: WizardDirection?
    ): WizardState {
        mCurrentStep = when (direction) {
            WizardDirection.Forward, WizardDirection.Skip -> {
                // The error is read from the step data under deviceSetupErrorKey. A missing or
                // null entry gives no error step, so a successful sync sets the step to null and
                // ends the category. For example, NetworkGeneric leads to a
                // DeviceSetupGenericErrorStep showing that error. A value of another type makes
                // the cast throw ClassCastException.
                val stepError =
                    stepData[DeviceSyncingStep.deviceSetupErrorKey] as DeviceSetupError?
                stepError?.let {
                    DeviceSetupGenericErrorStep(mDevice.toDisplayedDeviceInfo(), it)
                }
            }

            WizardDirection.Backward -> null
            null -> null
        }
        return state
    }

    private fun handleError(state: WizardState, direction: WizardDirection?): WizardState {
        mCurrentStep = when (direction) {
            // Moving forward from the error screen builds a new syncing step for the same device,
            // which runs the sync again.
            WizardDirection.Forward, WizardDirection.Skip -> DeviceSyncingStep(mDevice)
            WizardDirection.Backward -> null
            null -> null
        }
        return state
    }
}
