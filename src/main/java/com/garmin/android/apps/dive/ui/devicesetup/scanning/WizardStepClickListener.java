/*
 * Handles clicks for three wizard fragments, and kind chooses the cast and the action. Kind 0
 * navigates a DeviceFamilySelectionFragment back, and kind 1 navigates a DeviceScanStartFragment
 * back. Any other kind applies step data to a DiscoveredDeviceFragment in the Forward direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.view.View;

import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import java.util.Map;

public final class WizardStepClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * It must be the fragment type that kind casts to, or onClick throws ClassCastException.
     */
    public final WizardFragment fragment;

    public WizardStepClickListener(WizardFragment wizardFragment, int i) {
        this.kind = i;
        this.fragment = wizardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DeviceFamilySelectionFragment) this.fragment).navigateBack();
                return;
            case 1:
                ((DeviceScanStartFragment) this.fragment).navigateBack();
                return;
            default:
                // The single entry "shouldAbortKey" set to true is the only data this step sends
                // forward.
                Map stepData = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("shouldAbortKey", Boolean.TRUE));
                WizardViewModel.WizardDirection wizardDirection = WizardViewModel.WizardDirection.Forward;
                ((DiscoveredDeviceFragment) this.fragment).applyStepData(stepData, wizardDirection);
                return;
        }
    }
}
