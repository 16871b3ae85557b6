/*
 * Runs one developer-menu action, chosen by an integer type, when invoked as a no-argument
 * function. Type 0 builds and returns a TitleSubtitleAdapter for the consent screen. Every other
 * value starts device setup from the devices screen and returns Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

internal class DevMenuAction(private val activity: BaseActivity, private val type: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when ( type ) {
            0 -> {
                // The cast throws ClassCastException unless the activity is a DevConsentActivity.
                TitleSubtitleAdapter(activity as DevConsentActivity, activity.consentCallback)
            }
            else -> {
                val context = activity as DevDevicesActivity
                val state = WizardViewModel.WizardState()
                // The wizard gets one device-setup category, built with null, and a fresh state.
                val configuration = WizardConfiguration(listOf(DeviceSetupCategory(null)), state)
                val intent: Intent = BlockedByGDPRDeleteIntent(context, DeviceSetupActivity::class.java, true)
                intent.putExtra("WizardActivityconfiguration", configuration)
                context.startActivity(intent)
                Unit
            }
        }
    }
}
