/*
 * Builds the intent that opens the device setup wizard for one deep-linked device. A wizard
 * configuration, holding a single setup category for that device and a fresh wizard state, is put
 * as an extra on an intent aimed at DeviceSetupActivity.
 */
package app.pairing3

import android.content.Context
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

object DeviceSetupIntents {
    fun createWizardIntent(context: Context, device: DeepLinkDevice): BlockedByGDPRDeleteIntent<*> {
        val wizardState = WizardViewModel.WizardState()
        val wizardConfig = WizardConfiguration(
            listOf(DeviceSetupCategory(device)),
            wizardState
        )

        val intent = BlockedByGDPRDeleteIntent(context, DeviceSetupActivity::class.java, true)
        intent.putExtra("WizardActivityconfiguration", wizardConfig)
        return intent
    }
}
