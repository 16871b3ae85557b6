/*
 * Carries out one of two startup steps, picked by label, from the given StartupActivity. Label 0
 * shows a loading animation and opens the TSB setup wizard with the network info saved from the
 * last deep link, then clears that info. Any other label opens the authentication screen, using
 * the portrait or landscape activity as the authentication config says. Both paths use
 * startActivityForResult, with request codes 1011 and 1000, so their results come back under
 * different codes.
 */
package com.garmin.android.apps.dive.ui

import android.content.Intent
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivityLandscape
import app.deeplink.TsbDeepLinkParser
import app.util3.AuthenticationHelper
import app.util7.singletonListOf

class StartupLaunchAction(
    private val view: StartupActivity,
    private val label: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (label) {
            0 -> {
                view.showLoadingAnimation()
                val context = view.baseContext
                // Read once and used for both the wizard category and the separate intent extra,
                // so they always match.
                val deepLinkInfo = TsbDeepLinkParser.lastNetworkInfo
                // A wizard with one setup category and a fresh WizardState.
                val config =
                    WizardConfiguration(
                        singletonListOf(
                            TsbSetupCategory(
                                networkInfo = deepLinkInfo,
                            ),
                        ),
                        WizardViewModel.WizardState(),
                    )
                val intent = Intent(context, TsbSetupActivity::class.java).apply {
                    putExtra("WizardActivityconfiguration", config)
                    putExtra("fromQRKey", false)
                    putExtra("networkInfoKey", deepLinkInfo)
                }

                // The shared info is cleared only after it has been put in the intent, so a later
                // label-0 run does not reuse stale deep-link data.
                view.startActivityForResult(intent, 1011)

                // the pending network info has been handed to the setup screen
                TsbDeepLinkParser.lastNetworkInfo = null
            }
            else -> {
                // Every label other than 0, negatives included, takes this branch.
                val nextActivityClassName =
                    if (AuthenticationHelper.getConfig().isPortrait) {
                        AuthenticationActivity::class.java
                    } else {
                        AuthenticationActivityLandscape::class.java
                    }
                val intent = Intent(view, nextActivityClassName).apply {
                    // This path always sends the debug flag as false.
                    putExtra("is.app.debug.build", false)
                }
                view.startActivityForResult(intent, 1000)
            }
        }
    }
}
