/*
 * Shows a saving screen while the activity-scoped view model saves the user and device settings
 * taken from this fragment's arguments. It moves to the next step once the save returns.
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
import app.devicesetup.onboarding.SaveDeviceSettingsPreview
import theme.DiveTheme
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import kotlinx.coroutines.launch

class SaveDeviceSettingsFragment : WizardFragment() {

    /**
     * Read lazily, so the argument lookup first runs inside the coroutine, at the call to
     * saveDeviceSettings.
     */
    private val userSettings: UserSettingsDto by lazy {
        skipIfMissingArg { it.getParcelable(KEY_USER_SETTINGS) }
    }

    private val deviceSettings: DeviceSettingsDto by lazy {
        skipIfMissingArg { it.getParcelable(KEY_DEVICE_SETTINGS) }
    }

    private val viewModel: SaveDeviceSettingsVM by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, not when the
            // ComposeView is detached. This matches a fragment whose view can be destroyed and
            // recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DiveTheme.Theme(false) { SaveDeviceSettingsPreview() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is bound to the view lifecycle. A recreated view runs onViewCreated again
        // and calls saveDeviceSettings a second time.
        viewLifecycleOwner.lifecycleScope.launch {
            // nextStep runs only after saveDeviceSettings returns; it is not wrapped in a try, so a
            // failure ends the coroutine without advancing.
            viewModel.saveDeviceSettings(userSettings, deviceSettings)
            nextStep()
        }
    }

    override fun navigateBack() {
        // Back navigation is disabled on this step.
    }

    private companion object {

        /**
         * These keys must match the literals that SaveDeviceSettingsStep writes into the Bundle.
         */
        const val KEY_USER_SETTINGS = "userSettings"
        const val KEY_DEVICE_SETTINGS = "deviceSettings"
    }
}
