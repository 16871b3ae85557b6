/*
 * Wraps one of three no-argument actions on a wizard fragment, chosen by kind, so each can be
 * handed out as a Function0. Kind 0 returns the DisplayedDevice stored in a
 * DeviceNotCompatibleFragment's arguments, and kind 1 navigates that fragment back. Any other kind
 * moves a DeviceFamilySelectionFragment forward.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.os.Bundle;

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class DeviceScanFunction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * The fragment must be the subclass that its kind casts to, or invoke throws
     * ClassCastException.
     */
    public final WizardFragment fragment;

    public DeviceScanFunction(WizardFragment wizardFragment, int i) {
        this.kind = i;
        this.fragment = wizardFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null arguments bundle and a missing "scannedDeviceKey" entry end in the same
                // IllegalStateException, so this branch returns a non-null device or throws.
                Bundle arguments = ((DeviceNotCompatibleFragment) this.fragment).getArguments();
                if (arguments != null) {
                    DisplayedDevice displayedDevice = (DisplayedDevice) arguments.getParcelable("scannedDeviceKey");
                    if (displayedDevice != null) {
                        return displayedDevice;
                    }
                    throw new IllegalStateException("Can't find a null device.");
                }
                throw new IllegalStateException("Can't find a null device.");
            case 1:
                ((DeviceNotCompatibleFragment) this.fragment).navigateBack();
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            default:
                WizardViewModel.WizardDirection wizardDirection = WizardViewModel.WizardDirection.Forward;
                ((DeviceFamilySelectionFragment) this.fragment).applyStepData(kotlin.collections.MapsKt.emptyMap(), wizardDirection);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                return unit2;
        }
    }
}
