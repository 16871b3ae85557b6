/*
 * Runs as a wizard step that checks whether the DI_CONNECT_UPLOAD consent rule is required. If it
 * is not, the step advances the wizard at once. Otherwise it opens the consent screen built by
 * SettingsBridge, and that screen's result decides whether the wizard moves forward or back.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.dive.util3.AppLogger
import app.settings.bridge.SettingsBridge
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import consent.repository.ConsentTypeId
import consent2.ConsentStateMap

class UploadConsentFragment: WizardFragment() {

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Only an OK result whose intent has SKIP_NEXT_SCREEN_EXTRA set to true moves forward.
            // A missing intent or a missing extra counts as false and steps back.
            val isConsentDeclaration =
                data?.getBooleanExtra(SettingsBridge.SKIP_NEXT_SCREEN_EXTRA, false) ?: false
            if (isConsentDeclaration) {
                applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            } else {
                navigateBack()
            }
        } else {
            navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation, so the consent screen is not launched again after a configuration
        // change.
        if (savedInstanceState == null) {
            val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD

            // A missing rule is logged and treated as not required, so the step passes straight
            // through.
            val isConsentRequired = ConsentStateMap.consentStates[consentTypeId]?.isRequired() ?: run {
                AppLogger.w("ConsentRuleManager", "No $consentTypeId rule", null)
                false
            }

            if (!isConsentRequired) {
                applyStepData(direction = WizardViewModel.WizardDirection.Forward)
            } else {
                val intent = SettingsBridge.createUploadConsentIntent(
                    requireContext(),
                    consentTypeId,
                    false
                )
                resultLauncher.launch(intent)
            }
        }
    }
}
