package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.view.Gravity
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.flow.FlowCollector
import views.ViewVisibility
import java.text.NumberFormat

/**
 * Rebuilds the update screen for each state. Every branch starts from hidden views and sets its
 * own toolbar, message and buttons.
 */
class TsbUpdateStateCollector(private val fragment: TsbUpdateFragment) : FlowCollector<TsbUpdateViewModel.State> {

    override suspend fun emit(state: TsbUpdateViewModel.State) {
        val context = fragment.requireContext()
        fragment.getBinding(null).apply {
            fragment.hideAllViews()
            val deviceName = fragment.discoveredTsbViewModel.value.getDeviceName()
            // Branches on the view model's current state value rather than the emitted parameter.
            when (fragment.updateViewModel.state.value) {
                TsbUpdateViewModel.State.Ready -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_update_tsb_review_updates, deviceName), false)
                        setTextOrHide(
                            loadingMessage,
                            getString(R.string.message_updates_available_format, deviceName, NumberFormat.getNumberInstance().format(3L))
                        )
                        setPrimaryButton(getString(R.string.btn_start_update_process), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            updateTsb()
                        })
                        setLinkButton(context.getString(R.string.btn_remind_me_later), {
                            updateTsb()
                        })
                    }
                }
                TsbUpdateViewModel.State.UpdateCompleted -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_firmware_update_tsb_title, deviceName), false)
                        setTextOrHide(loadingMessage, getString(R.string.step_firmware_restart_now))
                        setLinkButton(context.getString(R.string.btn_ok)) {
                            updateTsb()
                        }
                        // Unlike the other states, this one keeps the progress indicator visible
                        // next to the OK link.
                        ViewVisibility.setVisible(progressIndicator, true)
                    }
                }
                TsbUpdateViewModel.State.FirmwareUpdateReady -> {
                    fragment.apply {
                        setToolbar(getString(R.string.step_firmware_update_tsb_title, deviceName), false)
                        setTextOrHide(loadingMessage, getString(R.string.step_firmware_update_open_lid_5_seconds))
                        val openLidImage = ContextCompat.getDrawable(requireContext(), R.drawable.openlid)
                        image.run {
                            setImageDrawable(openLidImage)
                            ViewVisibility.setVisible(this, true)
                        }
                        setPrimaryButton(getString(R.string.set_as_continue), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            updateTsb()
                        })
                        setLinkButton(context.getString(R.string.exit_clear_canbus), callback = {
                            updateTsb()
                        })
                    }
                }
                TsbUpdateViewModel.State.UpdateFailed -> {
                    fragment.apply {
                        setToolbar(getString(R.string.clear_bluetooth_history_title, deviceName), false)
                        setTextOrHide(loadingMessage, getString(R.string.clear_bluetooth_history_message, deviceName))
                        // Start gravity is applied only in the failure state.
                        loadingMessage.setGravity(Gravity.START)
                        setPrimaryButton(getString(R.string.label_continue), LegacyTsbSetupFragment.SetupFragmentButtonType.Normal, callback = {
                            updateTsb()
                        })
                        // Skip leaves setup by relaunching home with the skip flag, instead of
                        // calling updateTsb.
                        setLinkButton(context.getString(R.string.skip_update), callback = {
                            context.startActivity(
                                launchHomeFromExternalApp(true, setOf(LAUNCH_TSB_DEVICE_SETUP_WITH_SKIP))
                            )
                        })
                    }
                }
            }
            // Runs after every emission, once the views are rebuilt.
            fragment.onStateUpdated()
        }
    }
}
