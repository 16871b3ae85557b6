package app.devicesetup.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.clicks.DispatchAction
import databinding.TsbBaseSetupBinding
import app.devicesetup.SwitchProvider
import app.dive.util3.ServerResponse
import views.ViewVisibility
import com.garmin.android.apps.dive.ui.devicesetup.tsb.LegacyTsbSetupFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Redraws the checking-for-updates screen on each emitted response.
 */
class CheckingForUpdatesUiCollector(private val fragment: TsbCheckingForUpdatesFragment) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A null value counts as no error and no result, so the in-progress title is shown.
        val serverResponse = value as ServerResponse<Unit>?
        val hasError = serverResponse?.error != null
        val context: Context = fragment.requireContext()
        val binding = fragment.getBinding(null) as TsbBaseSetupBinding
        // Reset first so an error image or retry button from an earlier emission does not linger.
        fragment.hideAllViews()
        fragment.setToolbar(context.getString(2131952074), false)
        ViewVisibility.setVisible(binding.tsbBaseSetupProgress, true)
        fragment.setLinkButton(context.getString(2131955126)) { SwitchProvider(fragment, 6).invoke() }
        val title = binding.tsbBaseSetupTitle
        // On error, show the status image and a retry button in place of the device-name title.
        if (hasError) {
            with(fragment) { title.setTextOrHide(context.getString(2131955199)) }
            val updatesImage = ContextCompat.getDrawable(fragment.requireContext(), 2131231332)
            binding.tsbBaseSetupImage.setImageDrawable(updatesImage)
            ViewVisibility.setVisible(binding.tsbBaseSetupImage, true)
            val tryAgainButton = context.getString(2131954804)
            fragment.setPrimaryButton(tryAgainButton, LegacyTsbSetupFragment.SetupFragmentButtonType.Normal) { DispatchAction(22, fragment, context).invoke() }
        } else {
            val tsbName = fragment.discoveredTsbViewModel.deviceName
            with(fragment) { title.setTextOrHide(context.getString(2131953747, tsbName)) }
        }

        val complete = serverResponse?.result
        // Only a response carrying a result advances the wizard; otherwise the screen stays.
        if (complete != null) {
            WizardFragment.updateStateWithDefaults(fragment, null, WizardViewModel.WizardDirection.Forward, 1)
        }
    }
}
