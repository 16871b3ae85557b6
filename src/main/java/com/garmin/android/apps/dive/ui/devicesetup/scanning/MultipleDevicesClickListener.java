/*
 * A click listener for MultipleDevicesFoundFragment whose action is set by an int mode fixed at
 * construction. Mode 0 navigates back, and any other value moves the wizard forward.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.view.View;

import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class MultipleDevicesClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own case, and every other value takes the forward branch.
     */
    public final int mode;
    public final MultipleDevicesFoundFragment fragment;

    public MultipleDevicesClickListener(MultipleDevicesFoundFragment multipleDevicesFoundFragment, int i) {
        this.mode = i;
        this.fragment = multipleDevicesFoundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.navigateBack();
                return;
            default:
                // Moves forward without adding any step data, since the map is empty.
                this.fragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return;
        }
    }
}
