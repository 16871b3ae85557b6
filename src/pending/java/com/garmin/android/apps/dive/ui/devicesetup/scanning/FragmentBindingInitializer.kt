/*
 * Sets up the toolbar and contents of two pairing screens once their bindings exist. The
 * different-device screen gets formatted texts and click actions, and the family-selection screen
 * hosts its Compose view.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import binding.AlertsCoroutine
import app.binding.PairingToolbarBinding2
import com.garmin.android.apps.dive.R

class DifferentDeviceBindingInitializer(private val fragment: DifferentDeviceFragment) :
    Function1<AlertsCoroutine, Unit> {
    override fun invoke(binding: AlertsCoroutine) {
        // Back navigation on this screen resets pairing instead of simply leaving the screen.
        binding.toolbar.setNavigationOnClickListener { _ -> fragment.onResetPairingClick() }
        binding.subtitleText.text = fragment.getString(
            R.string.select_device_different_device_subtitle_text,
            fragment.getString(R.string.app_name_gdive),
            fragment.getString(R.string.different_device_product_line)
        )
        // The first format argument is itself formatted with the abbreviated companion app name
        // before it is inserted.
        binding.infoSectionText.text = fragment.getString(
            R.string.different_device_info_section_textview,
            fragment.getString(2131954536, fragment.getString(R.string.app_name_garmin_connect_abbreviated)),
            fragment.getString(R.string.app_name_gdive)
        )
        // The subtitle and the button both take the same product-line string as an argument.
        binding.tellUsButton.text =
            fragment.getString(R.string
                .tell_us_what_device_youre_looking_for_0_now, fragment
                .getString(R.string.different_device_product_line))
        binding.tellUsButton.setOnClickListener { _ -> fragment.bicFlowForward() }
    }
}

class DeviceFamilySelectionBindingInitializer(private val fragment: DeviceFamilySelectionFragment) :
    Function1<PairingToolbarBinding2, Unit> {
    override fun invoke(binding: PairingToolbarBinding2) {
        // Navigation here asks the user to confirm skipping pairing rather than leaving at once.
        binding.toolbar.setNavigationOnClickListener { _ ->
            fragment.showSkipPairingConfirmation()
        }
        binding.composeView.setContent {
            fragment.DeviceFamilySelectionView()
        }
    }
}
