/*
 * Handles clicks for DeviceFamilyScanFragment, and kind picks the action. Kind 0 calls
 * navigateBack, and any other value applies empty step data to the fragment in the Forward wizard
 * direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.view.View;

import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class DeviceFamilyScanClickListener implements View.OnClickListener {

    public final int kind;
    public final DeviceFamilyScanFragment fragment;

    public DeviceFamilyScanClickListener(DeviceFamilyScanFragment deviceFamilyScanFragment, int i) {
        this.kind = i;
        this.fragment = deviceFamilyScanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.navigateBack();
                return;
            // Every non-zero kind shares this branch, and none of them passes values for the step.
            default:
                WizardViewModel.WizardDirection wizardDirection = WizardViewModel.WizardDirection.Forward;
                DeviceFamilyScanFragment deviceFamilyScanFragment = this.fragment;
                deviceFamilyScanFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), wizardDirection);
                return;
        }
    }
}
