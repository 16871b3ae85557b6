/*
 * Renders the checking-for-updates screen each time a server response, or null, is collected from
 * a flow. Each emission first hides all views, then sets the toolbar header, the progress
 * indicator and the skip link again, so the screen is rebuilt from scratch instead of patched. The
 * title, and on error the image and a primary button, depend on whether the response carries an
 * error. A non-null result then moves the wizard forward.
 */
package app.devicesetup.tsb

import android.content.Context
import androidx.core.content.ContextCompat
import app.clicks.DispatchAction
import com.garmin.android.apps.dive.R
import databinding.TsbBaseSetupBinding
import app.devicesetup.SwitchProvider
import app.dive.util3.ServerResponse
import views.ViewVisibility
import com.garmin.android.apps.dive.ui.devicesetup.tsb.LegacyTsbSetupFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.flow.FlowCollector

class CheckingForUpdatesUiCollector(private val fragment: TsbCheckingForUpdatesFragment) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A null value is accepted: it counts as having no error and no result, so the normal
        // title is shown and the wizard stays on this step.
        val serverResponse = value as ServerResponse<Unit>?
        val hasError = serverResponse?.error != null
        val context: Context = fragment.requireContext()
        val binding = fragment.getBinding(null) as TsbBaseSetupBinding
        fragment.hideAllViews()
        fragment.setToolbar(context.getString(R.string.tsb_checking_for_updates_header), false)
        ViewVisibility.setVisible(binding.tsbBaseSetupProgress, true)
        fragment.setLinkButton(context.getString(R.string.tsb_checking_for_updates_skip)) { SwitchProvider(fragment, 6).invoke() }
        val title = binding.tsbBaseSetupTitle
        // Only this path makes the image visible and adds a primary button, because hideAllViews
        // removed both beforehand.
        if (hasError) {
            with(fragment) { title.setTextOrHide(context.getString(R.string.tsb_checking_for_updates_error)) }
            val updatesImage = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.tsb_checking_for_updates_error)
            binding.tsbBaseSetupImage.setImageDrawable(updatesImage)
            ViewVisibility.setVisible(binding.tsbBaseSetupImage, true)
            // The button label comes from a string resource, and the button's action runs
            // DispatchAction with the fragment and context.
            val tryAgainButton = context.getString(R.string.explore_flow_collector2_string_0c74)
            fragment.setPrimaryButton(tryAgainButton, LegacyTsbSetupFragment.SetupFragmentButtonType.Normal) { DispatchAction(22, fragment, context).invoke() }
        } else {
            // The device name from the discovered TSB view model is formatted into the title
            // string.
            val tsbName = fragment.discoveredTsbViewModel.deviceName
            with(fragment) { title.setTextOrHide(context.getString(R.string.tsb_checking_for_updates_title, tsbName)) }
        }

        // Moving forward depends only on the result being non-null, whatever the error state, and
        // happens after the screen has been drawn.
        val complete = serverResponse?.result
        if (complete != null) {
            WizardFragment.updateStateWithDefaults(fragment, null, WizardViewModel.WizardDirection.Forward, 1)
        }
    }
}
