/*
 * Wizard screen telling the user to join the TSB's Wi-Fi, titled with the device name from the
 * activity-shared DiscoveredTsbViewModel. It advances forward as soon as ssidStateFlow emits a
 * non-null value, while the primary button hands control to SwitchProvider. If the active network
 * runs over a VPN, a dialog offers the VPN settings. That check runs only once, at view creation,
 * so a VPN turned on later raises no dialog.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import databinding.TsbBaseSetupBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util.CommonUtils
import app.devicesetup.SwitchProvider
import app.network.NetworkMonitor
import dialogs.DialogFactory

class TsbReadyToConnectFragment : LegacyTsbSetupFragment() {
    val deviceViewModel by activityViewModels<DiscoveredTsbViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()

        val b = getBinding(null) as TsbBaseSetupBinding
        hideAllViews()
        setToolbar(ctx.getString(R.string.connect_with_name, deviceViewModel.deviceName), backButton = true)

        b.tsbBaseSetupMessage.apply {
            setTextOrHide(ctx.getString(R.string.tsb_ready_to_connect_instructions))
            gravity = Gravity.START
        }

        // Null means nothing is known yet and is ignored; each non-null emission while the view
        // lives moves the wizard forward.
        CommonUtils.launchInViewLifecycle(this, deviceViewModel.ssidStateFlow) { address ->
            if (address == null) return@launchInViewLifecycle

            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }

        setPrimaryButton(
            ctx.getString(R.string.tsb_change_wifi_button),
            LegacyTsbSetupFragment.SetupFragmentButtonType.Normal,
            {
                // Goes on to the connected step when a TSB was discovered, else to the QR scan.
                SwitchProvider(this, 7).invoke()
            }
        )

        // If either the connectivity manager or the active network's capabilities is null, no VPN
        // check is made.
        NetworkMonitor.connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }?.let { networkCapabilities ->
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                val builder = DialogFactory.createBuilder(ctx)

                builder.setTitle(getString(R.string.turn_off_vpn))
                builder.setMessage(getString(R.string.vpn_connection_message, "Descent S1"))
                builder.setPositiveButton(getString(R.string.settings)) { _, _ ->
                    ctx.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
                }
                // A null listener just dismisses the dialog.
                builder.setNegativeButton(getString(R.string.cancel), null)
                builder.show()
            }
        }
    }

}
