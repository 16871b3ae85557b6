/*
 * Three no-argument callbacks for DeviceSyncingFragment share one class, and actionId picks which
 * one runs: building the syncing view model factory, returning the scanned device, or moving the
 * wizard forward. The factory case reads the fragment's lazy device, so that read happens when the
 * callback runs, not when it is created.
 */
package app.dive.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.os.Bundle;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceSyncingFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

/** Action 0 builds the view model factory, action 1 returns the scanned device, any other action moves the wizard forward. */
final public class DeviceSyncingAction implements Function0 {
    public final int actionId;
    public final DeviceSyncingFragment fragment;

    public DeviceSyncingAction(DeviceSyncingFragment deviceSyncingFragment, int i) {
        this.actionId = i;
        this.fragment = deviceSyncingFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // getValue forces the device lazy at this point, so if its initializer throws, the
                // exception comes out of this callback.
                return new DeviceSyncingViewModelFactory(this.fragment.getDeviceLazy().getValue());
            case 1:
                Bundle arguments = this.fragment.getArguments();
                // A missing arguments bundle and a missing "scannedDeviceKey" entry both give null
                // here and lead to the exception.
                DeviceRecord deviceRecord = arguments != null ? (DeviceRecord) arguments.getParcelable("scannedDeviceKey") : null;
                if (deviceRecord != null) {
                    return deviceRecord;
                }
                throw new IllegalStateException("Can't find a null device.");
            // Any id other than 0 and 1, for example 2, moves the wizard forward and returns Unit.
            default:
                WizardFragment.updateStateWithDefaults(this.fragment, null, WizardViewModel.WizardDirection.Forward, 1);
                return Unit.INSTANCE;
        }
    }
}
