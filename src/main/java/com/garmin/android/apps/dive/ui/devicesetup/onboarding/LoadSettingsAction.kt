/*
 * Runs one settings load for LoadDeviceSettingsFragment. It asks the fragment's view model for the
 * settings of the fragment's device and hands the result to the wizard as forward step data. On
 * any failure other than cancellation, it shows a dialog whose positive choice pops the fragment
 * off its parent back stack.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import app.support2.TaggedHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dialog3.ReusableAlertDialogConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class LoadSettingsAction(private val fragment: LoadDeviceSettingsFragment) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Loads the settings and moves the wizard forward; shows an error dialog on failure
        try {
            val loadDeviceSettingsViewModel = fragment.viewModel
            val finalSettings = loadDeviceSettingsViewModel.loadSettings(
                fragment.deviceId,
            )

            // If the scope was cancelled while loading, the wizard is not advanced, so a screen
            // that has gone away never receives step data.
            if (!coroutineScope.isActive) return
            fragment.applyStepData(
                mapOf("loadedSettings" to finalSettings),
                WizardViewModel.WizardDirection.Forward
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates as usual instead of being caught below as a load
            // failure and showing the dialog.
            throw e
        } catch (e: Exception) {
            val positiveAction = {
                fragment.parentFragmentManager.popBackStack()
                Unit
            }

            val context = fragment.requireContext()
            val text = context.getString(R.string.retry)
            val config = ReusableAlertDialogConfig(
                null,
                context.getString(R.string.all_caps_no_data_error),
                false,
                text,
                context.getString(R.string.no_retry)
            )
            TaggedHolder(3, config) { positive -> if (positive) positiveAction() }.show(context)
        }
    }

}
