/*
 * Groups three no-argument actions for the Wi-Fi intro fragment, chosen by kind. Kind 0 returns
 * the DeviceRecord passed in the fragment arguments. Kind 1 moves the wizard forward with no step
 * data. Any other kind moves forward and records in the step data that the step was skipped.
 */
package app.wifi.setup;

import kotlin.Unit;


import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiIntroFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiIntroAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WifiIntroFragment fragment;

    public WifiIntroAction(WifiIntroFragment wifiIntroFragment, int i) {
        this.kind = i;
        this.fragment = wifiIntroFragment;
    }

    @Override // if_.a_2
    public final Object invoke() {
        int i = this.kind;
        WifiIntroFragment wifiIntroFragment = this.fragment;
        switch (i) {
            case 0:
                Bundle arguments = wifiIntroFragment.getArguments();
                // Missing arguments and a missing "DeviceKey" entry both give null, and the next
                // lines turn null into an IllegalStateException.
                Object parcelable = arguments != null ? BundleCompat.getParcelable(arguments, "DeviceKey", DeviceRecord.class) : null;
                if (parcelable != null) {
                    return parcelable;
                }
                // Callers of kind 0 must therefore supply the device under "DeviceKey" before
                // invoking.
                throw new IllegalStateException("Can't find a device.");
            case 1:
                wifiIntroFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
            default:
                // Makes the same forward move as kind 1, but the step data maps "skippedKey" to
                // true.
                wifiIntroFragment.applyStepData(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("skippedKey", Boolean.TRUE)), WizardViewModel.WizardDirection.Forward);
                return Unit.INSTANCE;
        }
    }
}
