/*
 * Runs the buoy Wi-Fi password step of a setup wizard. It shows a Compose password form inside a
 * view binding and sends the chosen network to TsbCreatePasswordViewModel.startNetworkSetup. The
 * activity-scoped DiscoveredTsbViewModel supplies the selected buoy and its names, and the
 * fragment-scoped password model holds form state and the setup outcome. onViewCreated picks
 * create or edit mode from any earlier result, then collects flows: a non-null result moves the
 * wizard forward, and a non-null error moves it backward with setupError.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import databinding.TsbBaseSetupBinding
import app.ui.compose.ChartScaffold
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import app.dive.util.CommonUtils
import timber.log.Timber
import views.setVisible
import java.text.NumberFormat

class TsbCreatePasswordFragment : LegacyTsbSetupFragment() {

    val discoveredTsbViewModel by activityViewModels<DiscoveredTsbViewModel>()
    val passwordViewModel by viewModels<TsbCreatePasswordViewModel>()
    /**
     * Registered in a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. A result other than RESULT_OK, or one without the extra,
     * is ignored.
     */
    val passwordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        // Start the setup with the network returned by the launched activity
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data
                ?.getParcelableExtra<TsbDeepLinkHandler.NetworkInfo>(TsbCreatePasswordStep.updatedNetworkKey)
                ?.let {
                    TsbCreatePasswordViewModel.startNetworkSetup(passwordViewModel, it)
                }
        }
    }

    /**
     * Display name used as the default SSID in create mode. onViewCreated sets it from the
     * selected buoy, and the ssidStateFlow collector can replace it, including with null.
     */
    private var tsbDisplayName: String? = null

    /** Whether the create form (cp) is shown; otherwise the edit form (ep) is. */
    private var isCreateMode = false

    @Composable
    fun PasswordComposeView(model: TsbCreatePasswordViewModel) {
        ChartScaffold(true) {
            TsbPasswordContent(
                viewModel = model,
                onSubmit = { ssid, password ->
                    // The network is the selected buoy's; without one the ANT id is 0.
                    val antId = discoveredTsbViewModel.selectedTsbStateFlow.value?.antId ?: 0L
                    TsbCreatePasswordViewModel.startNetworkSetup(model, TsbDeepLinkHandler.NetworkInfo(antId, ssid, password))
                }
            )
        }
    }

    private fun configureContent(createPassword: Boolean) {
        val context = requireContext()
        val binding = getBinding(null) as TsbBaseSetupBinding
        hideAllViews()
        // Recorded so the selectedTsbStateFlow collector in onViewCreated knows whether to prefill
        // the SSID or set the Compose content again.
        isCreateMode = createPassword

        if (createPassword) {
            setToolbar(context.getString(R.string.tsb_create_connection_title), backButton = false)
            // The subtitle is filled with the integer 2, formatted for the current locale.
            binding.tsbBaseSetupMessage.setTextOrHide(
                context.getString(
                    R.string.tsb_create_connection_sub_title_cp,
                    NumberFormat.getIntegerInstance().format(2L),
                ),
            )
            CommonUtils.launchInViewLifecycle(this, discoveredTsbViewModel.ssidStateFlow) { deviceInfo ->
                tsbDisplayName = deviceInfo?.displayName
            }
            // The help link opens the device Wi-Fi setup destination in the nav graph.
            setLinkButton(context.getString(R.string.discover_help_link)) {
                requireView().findNavController().navigate(R.id.tsb_wifi_setup_device)
            }
            binding.tsbBaseSetupContentCompose.setContent {
                PasswordComposeView(passwordViewModel)
            }
            binding.tsbBaseSetupContentLayout.setVisible(true)
        } else {
            // Edit mode puts the device name into both the toolbar and the subtitle. It also adds
            // a button that picks a network from TsbWifiActivity instead of typing one.
            setToolbar(
                context.getString(
                    R.string.tsb_create_connection_title_edit_cp,
                    discoveredTsbViewModel.deviceName
                ),
                backButton = false
            )
            binding.tsbBaseSetupMessage.setTextOrHide(
                context.getString(
                    R.string.tsb_create_connection_sub_title_ep,
                    discoveredTsbViewModel.deviceName
                )
            )
            binding.tsbBaseSetupContentCompose.setContent {
                PasswordComposeView(passwordViewModel)
            }
            binding.tsbBaseSetupContentLayout.setVisible(true)

            setPrimaryButton(
                context.getString(R.string.lbl_tsb_use_connected_wifi),
                LegacyTsbSetupFragment.SetupFragmentButtonType.Normal
            ) {
                // The selected buoy, possibly null, is passed under "TsbKey". The chosen network
                // comes back through passwordLauncher, which starts the setup with it.
                passwordLauncher.launch(
                    Intent(requireContext(), TsbWifiActivity::class.java)
                        .putExtra("TsbKey", discoveredTsbViewModel.selectedTsbStateFlow.value)
                )
            }
        }
    }

    override fun navigateBack() {
        // The setup error, which may be null, goes back to the previous wizard step under
        // "errorKey".
        val activity = passwordViewModel.setupError
        // navigate back with the setup error
        applyStepData(mapOf("errorKey" to activity), WizardViewModel.WizardDirection.Backward)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default name is "TSB" plus the last six digits of the ANT id. For example, antId
        // 1234567890 gives "TSB567890", and an id shorter than six digits is used whole.
        discoveredTsbViewModel.selectedTsbStateFlow.value?.let { selectedTsb ->
            tsbDisplayName = "TSB" + selectedTsb.antId.toString().takeLast(6)
        }

        val result = passwordViewModel.resultFlow.value
        // Create mode is chosen only when a result already exists and is not complete. With no
        // result yet, as on first entry, the edit form is shown.
        configureContent(result != null && !result.isComplete)

        CommonUtils.launchInViewLifecycle(this, discoveredTsbViewModel.selectedTsbStateFlow) { tsb ->
            if (tsb != null) {
                val binding = getBinding(null) as TsbBaseSetupBinding
                if (isCreateMode) {
                    // A null display name leaves whatever is already in the SSID field.
                    tsbDisplayName?.let {
                        passwordViewModel.ssidText.value = it
                    }
                } else {
                    binding.tsbBaseSetupContentCompose.setContent {
                        PasswordComposeView(passwordViewModel)
                    }
                }
            }
        }
        CommonUtils.launchInViewLifecycle(this, passwordViewModel.resultFlow) { response ->
            if (response != null) {
                if (response.isComplete) {
                    // A complete setup clears the selected buoy before the wizard advances. An
                    // incomplete result advances without clearing it.
                    discoveredTsbViewModel.updateSelectedTsb(null)
                }
                applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            }
        }
        CommonUtils.launchInViewLifecycle(this, passwordViewModel.progressFlow) { progress ->
            Timber.d("Progress: $progress")
        }
        // navigateBack reads setupError, and startNetworkSetup sets that field before errorState,
        // so the error reaches the previous step.
        CommonUtils.launchInViewLifecycle(this, passwordViewModel.errorState) { error ->
            if (error != null) {
                // Error screen will be shown further up flow
                navigateBack()
            }
        }
    }
}
