/*
 * A no-argument callback for DiscoveredDeviceFragment whose action is set by an int mode fixed at
 * construction. Modes 0 and 1 move the wizard forward with didRejectDevice set to false or true.
 * Any other mode returns the DeviceInfoSource parcelled in the fragment's arguments.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import android.os.Bundle;

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscoveredDeviceCallback implements Function0 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own cases, and every other value reads
     * device info.
     */
    public final int mode;
    public final DiscoveredDeviceFragment fragment;

    public DiscoveredDeviceCallback(DiscoveredDeviceFragment discoveredDeviceFragment, int i) {
        this.mode = i;
        this.fragment = discoveredDeviceFragment;
    }

    @Override // functions2.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 records that the device was accepted, for example a new
                // DiscoveredDeviceCallback(fragment, 0) sends didRejectDevice false.
                this.fragment.applyStepData(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("didRejectDevice", Boolean.FALSE)), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
            case 1:
                this.fragment.applyStepData(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("didRejectDevice", Boolean.TRUE)), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
            default:
                Bundle arguments = this.fragment.getArguments();
                // Null arguments and a missing mDeviceInfoKey entry both give null here.
                DeviceInfoSource deviceInfoSource = arguments != null ? (DeviceInfoSource) arguments.getParcelable("mDeviceInfoKey") : null;
                if (deviceInfoSource != null) {
                    return deviceInfoSource;
                }
                // Fails rather than return null, so callers of this mode always get a
                // DeviceInfoSource.
                throw new IllegalStateException("Must pass device info");
        }
    }
}
