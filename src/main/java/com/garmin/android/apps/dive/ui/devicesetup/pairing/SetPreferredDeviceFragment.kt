/*
 * Wizard screen that asks whether the newly set up device should become the primary wearable,
 * based on the priority status held by ValmeRelViewModel. That status is loaded if it is not yet
 * present, and it is mapped to isPreferredFlow. Four collectors run within the view lifecycle. One
 * passes the status to PreferredDeviceStateCollector, one passes selectionState to
 * WizardForwardCollector, and two rerun updateUi when the preferred or loading state changes.
 * updateUi reads current flow values instead of an emitted value, so both collectors can share it.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.devicesetup.SimpleDeviceSetupFragment
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import app.dive.util.CommonUtils
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.devicesetup.pairing.PreferredDeviceStateCollector
import app.devicesetup.pairing.WizardForwardCollector

class SetPreferredDeviceFragment : SimpleDeviceSetupFragment() {

    /**
     * Throws if the arguments lack the info; SetPreferredDeviceStep.fragment stores it under this
     * key.
     */
    val deviceInfo: DisplayedDeviceInfo by lazy {
        requireNotNull(arguments?.getParcelable<DisplayedDeviceInfo>("scannedDeviceKey"))
    }

    /**
     * Both models are scoped to this fragment, unlike the activity-scoped pairing view model.
     */
    val preferredViewModel by viewModels<PreferredDeviceViewModel>()
    val priorityViewModel by viewModels<ValmeRelViewModel>()

    // The device counts as preferred while no primary wearable is assigned
    private val isPreferredFlow: StateFlow<Boolean> by lazy {
        // Started eagerly with an initial false, so until the first status is mapped the device
        // counts as not preferred. A null status or result maps to true, the same as having no
        // primary wearable.
        priorityViewModel.statusFlow
            .map { status -> status?.result?.primaryWearableDevice == null }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshes only while no result is loaded, so a recreated view reuses the status it
        // already has.
        if (priorityViewModel.statusFlow.value?.result == null) {
            priorityViewModel.startRefresh(false)
        }

        CommonUtils.launchInViewLifecycle(this, priorityViewModel.statusFlow, PreferredDeviceStateCollector(this))
        CommonUtils.launchInViewLifecycle(this, preferredViewModel.selectionState, WizardForwardCollector(this))
        CommonUtils.launchInViewLifecycle(this, isPreferredFlow) { updateUi(this) }
        CommonUtils.launchInViewLifecycle(this, preferredViewModel.readonlyLoading) { updateUi(this) }
    }

    companion object {
        @JvmStatic
        fun updateUi(fragment: SetPreferredDeviceFragment) {
            val context = fragment.requireContext()

            val isPreferred = fragment.isPreferredFlow.value
            val isLoading = fragment.preferredViewModel.readonlyLoading.value
            // For example, a primary wearable exists (isPreferred false) and isLoading is true,
            // which gives Yes and No labels; every other combination passes null labels to both
            // buttons.
            val isSettingPrimary = !isPreferred && isLoading

            // The subtitle, description and title all get text only while loading, and null
            // otherwise.
            fragment.setSubtitle(if (!isLoading) null else context.getString(R.string.setting_preferred_device))

            // A preferred device shows the placeholder animation instead of its photo.
            if (isPreferred) {
                fragment.mView.binding.devicePhoto.showPlaceholderAnimation()
            } else {
                val imageUrl = fragment.deviceInfo.imageUrl
                val family = fragment.deviceInfo.family
                fragment.showDevicePhoto(imageUrl, family ?: DeviceFamily.DiveComputer)
            }

            fragment.setOptionalText(
                fragment.mView.binding.connectedDescription,
                if (!isLoading) null else context.getString(R.string.set_preferred_device_description, fragment.deviceInfo.deviceName)
            )

            fragment.setOptionalText(
                fragment.mView.binding.toolbarTitleText,
                if (!isLoading) {
                    null
                } else {
                    context.getString(
                        R.string.set_preferred_device_title,
                        fragment.priorityViewModel.statusFlow.value?.result?.primaryWearableDevice?.displayName ?: ""
                    )
                }
            )

            fragment.configurePrimaryButton(
                if (isSettingPrimary) {
                    context.getString(R.string.yes)
                } else {
                    null
                }
            ) {
                // A preferred device only sets selectionState. Otherwise the status is refreshed
                // and the choice is recorded, and recording it also sets selectionState through
                // updatePreference.
                if (isPreferred) {
                    fragment.preferredViewModel.selectionState.value = true
                } else {
                    fragment.priorityViewModel.startRefresh(false)
                    // The primary button records this device as preferred and primary.
                    fragment.preferredViewModel.updatePreference(isPreferred =  true, isPrimary = true, preferredDeviceId = fragment.deviceInfo.deviceId)
                }
            }

            fragment.configureSecondaryButton(
                if (isSettingPrimary) {
                    context.getString(R.string.no)
                } else {
                    null
                }
            ) {
                if (isPreferred) {
                    fragment.preferredViewModel.selectionState.value = true
                } else {
                    fragment.priorityViewModel.startRefresh(false)
                    // The secondary button records this device as preferred but not primary.
                    fragment.preferredViewModel.updatePreference(isPreferred =  true, isPrimary = false, preferredDeviceId = fragment.deviceInfo.deviceId)
                }
            }
        }
    }
}
