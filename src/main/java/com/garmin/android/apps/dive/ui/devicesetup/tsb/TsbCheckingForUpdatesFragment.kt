/*
 * Screen of the update-check step, which renders the state of a fragment-scoped
 * TsbCheckingForUpdatesViewModel through CheckingForUpdatesUiCollector.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.devicesetup.tsb.CheckingForUpdatesUiCollector
import app.dive.util.CommonUtils

class TsbCheckingForUpdatesFragment : LegacyTsbSetupFragment() {
    val discoveredTsbViewModel: DiscoveredTsbViewModel by activityViewModels()

    val checkingForUpdatesViewModel: TsbCheckingForUpdatesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is first created here and starts its check then, so a re-created view
        // only collects again and does not restart the check.
        CommonUtils.launchInViewLifecycle(this, checkingForUpdatesViewModel.updateStateFlow, CheckingForUpdatesUiCollector(this))
    }
}
