/*
 * Handles clicks for DeviceBackUpFragment, and kind chooses the action. Kind 0 calls navigateBack
 * on the fragment, and every other kind moves the wizard on by applying empty step data in the
 * Forward direction.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

import android.view.View;

import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class DeviceBackUpClickListener implements View.OnClickListener {

    public final int kind;
    public final DeviceBackUpFragment fragment;

    public DeviceBackUpClickListener(DeviceBackUpFragment deviceBackUpFragment, int i) {
        this.kind = i;
        this.fragment = deviceBackUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.navigateBack();
                return;
            // Any kind other than 0 lands here, so 1 and 5 act the same. The empty map passes no
            // key/value pairs for this step.
            default:
                WizardViewModel.WizardDirection wizardDirection = WizardViewModel.WizardDirection.Forward;
                DeviceBackUpFragment deviceBackUpFragment = this.fragment;
                deviceBackUpFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), wizardDirection);
                return;
        }
    }
}
