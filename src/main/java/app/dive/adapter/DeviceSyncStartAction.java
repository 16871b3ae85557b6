/*
 * Packs two no-argument callbacks for DeviceSyncStartFragment into one class, and actionId picks
 * which one runs: one moves the setup wizard forward, the other reads the scanned device from the
 * fragment's arguments. The field holds a reference to the fragment, so each call sees the
 * arguments the fragment has at that moment.
 */
package app.dive.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.os.Bundle;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncStartFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

/** Action 0 moves the wizard forward; any other action returns the scanned device from the fragment arguments. */
final public class DeviceSyncStartAction implements Function0 {
    public final int actionId;
    public final DeviceSyncStartFragment fragment;

    public DeviceSyncStartAction(DeviceSyncStartFragment deviceSyncStartFragment, int i) {
        this.actionId = i;
        this.fragment = deviceSyncStartFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched explicitly, so every other id, such as 1 or 7, takes the device
        // branch.
        switch (this.actionId) {
            case 0:
                WizardFragment.updateStateWithDefaults(this.fragment, null, WizardViewModel.WizardDirection.Forward, 1);
                return Unit.INSTANCE;
            default:
                Bundle arguments = this.fragment.getArguments();
                // If the fragment has no arguments bundle, or has no DeviceRecord under
                // "scannedDeviceKey", this gives null. The call then ends in the exception below
                // instead of returning null.
                DeviceRecord deviceRecord = arguments != null ? (DeviceRecord) arguments.getParcelable("scannedDeviceKey") : null;
                if (deviceRecord != null) {
                    return deviceRecord;
                }
                throw new IllegalStateException("Can't find a null device.");
        }
    }
}
