/*
 * Redraws the shared setup layout for the firmware update step each time the update view model
 * emits a state. Every emission hides all views, sets the title, message, image and buttons for
 * the current state, then calls onStateUpdated. Buttons either start the update, go to the next
 * step with or without an updated TSB, or ask the wizard to abort.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import databinding.TsbBaseSetupBinding
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector
import views.ViewVisibility
import java.text.NumberFormat

class TsbUpdateStateCollector(private val fragment: TsbUpdateFragment) : FlowCollector<TsbUpdateViewModel.State> {

    override suspend fun emit(state: TsbUpdateViewModel.State) {
        // requireContext throws if the fragment is no longer attached when a state arrives.
        val context = fragment.requireContext()
        (fragment.getBinding(null) as TsbBaseSetupBinding).apply {
            fragment.hideAllViews()
            val deviceName = fragment.discoveredViewModel.deviceName
            // The branch is chosen from the view model's current state value, not from the emitted
            // argument.
            when (fragment.updateViewModel.state.value) {
                TsbUpdateViewModel.State.UpdateAvailable -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_update_tsb_review_updates, deviceName), false)
                        tsbBaseSetupMessage.setTextOrHide(
                            getString(R.string.message_updates_available_format, deviceName, NumberFormat.getNumberInstance().format(3L))
                        )
                        // Starting the update from here is what later leads to the Updating,
                        // UpdateCompleted or UpdateFailed screens.
                        setPrimaryButton(getString(R.string.btn_start_update_process), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            startUpdate()
                        })
                        // Later: the setup goes on without the update.
                        setLinkButton(context.getString(R.string.btn_remind_me_later), {
                            nextStep()
                        })
                    }
                }
                TsbUpdateViewModel.State.Updating -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_firmware_update_tsb_title, deviceName), false)
                        tsbBaseSetupMessage.setTextOrHide(getString(R.string.step_firmware_restart_now))
                        // OK leaves the setup while the buoy's update runs on.
                        setLinkButton(context.getString(R.string.btn_ok)) {
                            nextStep()
                        }
                        // The spinner is the only progress sign in this state, and no primary
                        // button is set here.
                        ViewVisibility.setVisible(tsbBaseSetupProgress, true)
                    }
                }
                TsbUpdateViewModel.State.UpdateCompleted -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_firmware_update_tsb_title, deviceName), false)
                        tsbBaseSetupMessage.setTextOrHide(getString(R.string.step_firmware_update_open_lid_5_seconds))
                        // The open-lid picture replaces the default image, which this branch does
                        // not load.
                        val openLidImage = ContextCompat.getDrawable(requireContext(), R.drawable.openlid)
                        tsbBaseSetupImage.run {
                            setImageDrawable(openLidImage)
                            ViewVisibility.setVisible(this, true)
                        }
                        // Continue finishes the setup with the updated buoy; Exit ends it.
                        setPrimaryButton(getString(R.string.set_as_continue), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            nextStep(mapOf(TsbUpdateStep.resultKey to updateViewModel.updatedTsb))
                        })
                        // Exit does not call nextStep; it applies shouldAbortKey set to true in
                        // the forward direction and leaves the abort to the wizard's handling of
                        // step data.
                        setLinkButton(context.getString(R.string.exit_clear_canbus), callback = {
                            applyStepData(mapOf("shouldAbortKey" to true), WizardViewModel.WizardDirection.Forward)
                        })
                    }
                }
                TsbUpdateViewModel.State.UpdateFailed -> {
                    fragment.apply {
                        setToolbar(getString(R.string.clear_bluetooth_history_title, deviceName), false)
                        tsbBaseSetupMessage.setTextOrHide(getString(R.string.clear_bluetooth_history_message, deviceName))
                        // Only this branch sets the message gravity.
                        tsbBaseSetupMessage.setGravity(Gravity.START)
                        // Continue tries the update again; Skip goes on without it.
                        setPrimaryButton(getString(R.string.label_continue), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            startUpdate()
                        })
                        setLinkButton(context.getString(R.string.skip_update), callback = {
                            nextStep()
                        })
                    }
                }
            }
            // Runs after every state, whichever branch was taken.
            fragment.onStateUpdated()
        }
    }
}
