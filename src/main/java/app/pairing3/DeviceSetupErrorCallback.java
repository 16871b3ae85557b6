/*
 * A callback tied to a DeviceSetupGenericErrorFragment, where kind picks one of four actions.
 * Kinds 0 and 1 read the scanned device info and the setup error from the fragment's arguments; 2
 * moves the wizard forward and any other value moves it back. The two getters never return null
 * and throw IllegalStateException instead.
 */
package app.pairing3;

import kotlin.Unit;

import android.os.Bundle;

import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError;
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorFragment;
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.jvm.functions.Function0;

public final class DeviceSetupErrorCallback implements Function0 {
    public final int kind;
    public final DeviceSetupGenericErrorFragment fragment;

    public DeviceSetupErrorCallback(DeviceSetupGenericErrorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Bundle args = fragment.getArguments();
                // Here scannedDeviceKey holds a Parcelable, read as DisplayedDeviceInfo. If the
                // arguments are missing, the path is the same as for a missing entry.
                DisplayedDeviceInfo info = args == null ? null : (DisplayedDeviceInfo) args.getParcelable("scannedDeviceKey");
                if (info != null) {
                    return info;
                }
                throw new IllegalStateException("Can't find a null device.");
            }
            case 1: {
                Bundle args = fragment.getArguments();
                // errorKey is stored as a Serializable, so it is read with getSerializable, not
                // getParcelable.
                DeviceSetupError error = args == null ? null : (DeviceSetupError) args.getSerializable("errorKey");
                if (error != null) {
                    return error;
                }
                throw new IllegalStateException("Can't find error.");
            }
            case 2: {
                WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Forward;
                // Both navigation branches pass an empty map, so no step data goes with the move;
                // only the direction differs.
                fragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), direction);
                return Unit.INSTANCE;
            }
            default: {
                WizardViewModel.WizardDirection direction = WizardViewModel.WizardDirection.Backward;
                fragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), direction);
                return Unit.INSTANCE;
            }
        }
    }
}
