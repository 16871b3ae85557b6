/*
 * Shows a loading screen while the activity-scoped view model loads the device's settings. It then
 * advances the wizard with the result, or skips this step if loading fails.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.devicesetup.onboarding.LoadDeviceSettingsPreview
import theme.DiveTheme
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LoadDeviceSettingsFragment : WizardFragment() {

    internal val deviceId: Long by lazy {
        // The key must match the literal "deviceId" written by LoadDeviceSettingsStep.
        skipIfMissingArg { it.getLong(KEY_DEVICE_ID) }
    }
    internal val viewModel: LoadDeviceSettingsVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DiveTheme.Theme(false) { LoadDeviceSettingsPreview() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so destroying the view cancels the wait. A new view calls
        // loadSettings again, which returns the cache or joins the running job.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val loadedSettings = viewModel.loadSettings(deviceId)
                nextStep(mapOf("loadedSettings" to loadedSettings))
            } catch (e: Exception) {
                // Cancellation is rethrown so that leaving the screen is not treated as a failure
                // that skips the step.
                if (e is CancellationException) {
                    throw e
                }
                onSkipThis()
            }
        }
    }

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
    }
}
