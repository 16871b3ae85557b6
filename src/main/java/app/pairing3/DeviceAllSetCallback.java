/*
 * A callback tied to a DeviceAllSetFragment; kind picks one of two actions. Kind 0 moves the
 * wizard forward with empty step data and returns Unit. Any other kind returns the scanned
 * DeviceRecord from the fragment's arguments.
 */
package app.pairing3;

import kotlin.Unit;

import android.os.Bundle;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.DeviceAllSetFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.jvm.functions.Function0;

public final class DeviceAllSetCallback implements Function0 {
    public final int kind;
    public final DeviceAllSetFragment fragment;

    public DeviceAllSetCallback(DeviceAllSetFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Forward;
            fragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), direction);
            return Unit.INSTANCE;
        }

        Bundle args = fragment.getArguments();
        // Missing arguments and a missing scannedDeviceKey entry both give null, which leads to
        // the IllegalStateException below instead of a null result.
        DeviceRecord device = args == null ? null : (DeviceRecord) args.getParcelable("scannedDeviceKey");
        if (device != null) {
            return device;
        }
        throw new IllegalStateException("Can't find a null device.");
    }
}
