// Kinds of ObserverRouter that no file creates; kept out of the build.
package app.clicks

import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningIdle
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningSearching
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningState
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentActivity
import app.consent.PopularityDialogAction
import app.dive.util3.ServerResponse

class ObserverRouterUnusedRoles(val target: Any, val type: Int) {
    /**
     * The binding is not kept. This constructor only fixes type 13 for the map fragment.
     */
    constructor(binding: FenveTixListMapBinding, fragment: FenveTixListMapFragment) : this(
        target = fragment,
        type = 13
    )

    fun onChanged(value: Any?) {
        when (type) {
            7 -> {
                val step = value as UserPromptStep?
                if (step != null) {
                    val fragment = target as DevicePairingProgressFragment
                    when (step) {
                        UserPromptStep.DeviceReset -> {
                            AppLogger.warn2(
                                "DevicePairingProgressFragment",
                                "Device unexpectedly supports reset. We need to add UI handling.",
                                null
                            )
                            val handler = fragment.viewModel.pairingHandler
                            (handler.coordinator as BlePairingCoordinator?)?.resetPrompt?.reject()
                            // Clearing userPrompt leaves no step pending, so the same DeviceReset
                            // step is not handled again.
                            handler.userPrompt.value = null
                        }
                        UserPromptStep.PreferredActivityTracker -> {
                            // Once device info is displayed, the passkey is confirmed here instead
                            // of being passed to the wizard.
                            if (fragment.displayedDeviceInfoLazy.value) {
                                val handler = fragment.viewModel.pairingHandler
                                val coordinator = handler.coordinator as BlePairingCoordinator?
                                if (coordinator != null) {
                                    val confirmPrompt = coordinator.confirmPrompt
                                    if (confirmPrompt != null) {
                                        confirmPrompt.accept()
                                    } else {
                                        // If no confirm prompt is pending yet, only the
                                        // coordinator's autoAccept flag is set.
                                        coordinator.autoAccept = true
                                    }
                                }
                                // Cleared on both paths, so the prompt is consumed once.
                                handler.userPrompt.value = null
                            } else {
                                // Before device info is displayed, the step goes to the wizard
                                // under "UserEventKey".
                                fragment.applyStepData(
                                    mapOf("UserEventKey" to step),
                                    WizardViewModel.WizardDirection.Forward,
                                )
                            }
                        }
                    }
                }
            }
            16 -> {
                val calibration = (value as ServerResponse<*>?)?.result as TsbStartCalibrationResponse?
                val status = calibration?.status
                // Matches "success" in any letter case. Any other status, or a missing response or
                // result, leaves calibrationStarted unchanged.
                if (status != null && status.equals("success", ignoreCase = true)) {
                    (target as TsbCalibrationFragment).calibrationStarted.value = true
                }
            }
            22 -> {
                val items = value as List<*>?
                if (items != null) {
                    // Only GearSummary entries count. Any other item is ignored when deciding
                    // whether the list is empty.
                    val gear = items.filter { it is GearSummary }
                    val fragment = target as AssociatedGearListFragment
                    // bottomButtonVisibility drives all three views: true shows the button and
                    // empty state and changes the list's visibility.
                    fragment.bottomButtonVisibility.value = gear.isEmpty()
                    fragment.getBinding(null).gearList.visibility =
                        if (!fragment.bottomButtonVisibility.value) 0 else 4
                    fragment.getBinding(null).emptyState.setVisible(fragment.bottomButtonVisibility.value)
                }
            }
            2 -> {
                val response = value as ServerResponse<*>?
                val activity = target as PopularityDivingConsentActivity
                // The spinner shows only for a response that is present and not complete. Null
                // hides it.
                activity.setComposeVisible(response != null && !response.isComplete)
                // A complete response with a null result is the case that gets the two-button
                // dialog, with PopularityDialogAction choices 0 and 1.
                if (response != null && response.isComplete && response.result == null) {
                    val dialog = ButtonDialog(activity)
                    dialog.titleText = activity.getString(2131955616)
                    dialog.setFirstButton(
                        text = activity.getString(2131954804),
                        onClick = PopularityDialogAction(activity, 0),
                    )
                    dialog.setSecondButtonDefault(
                        activity.getString(2131952016),
                        onClick = PopularityDialogAction(activity, 1),
                    )
                    dialog.show()
                }
            }
            11 -> {
                val state = value as ScanningState
                val fragment = target as TroubleshootingFragment
                val photo = fragment.getBinding(null).pairingDevicePhoto
                photo.bindConfig(state, fragment.viewLifecycleOwner)
                // Only Idle and Searching change the ring. Other states only rebind the photo
                // config.
                when (state) {
                    ScanningIdle -> {
                        photo.setRingState(PairingDevicePhoto.RingState.Hidden)
                    }
                    is ScanningSearching -> {
                        photo.setRingState(PairingDevicePhoto.RingState.Searching)
                    }
                }
            }
        }

    }
}
