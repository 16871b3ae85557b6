/*
 * Serves several fragment needs from one Function0, chosen by functionId. Id 0 navigates back and
 * returns Unit. Id 1 builds a view-model factory for the displayed device. Id 2 reads the scanned
 * device from the fragment arguments and throws if it is missing. Any other id reads the
 * already-updated flag from the arguments and falls back to false.
 */
package app.devicesetup.pairing;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairingFragmentSupplier implements Function0 {
    // Selects which of the fragment's lambdas this instance runs.
    public final int functionId;
    public final DevicePairingProgressFragment fragment;

    public PairingFragmentSupplier(DevicePairingProgressFragment devicePairingProgressFragment, int id) {
        this.functionId = id;
        this.fragment = devicePairingProgressFragment;
    }

    @Override
    public final Object invoke() {
        int id = this.functionId;
        DevicePairingProgressFragment devicePairingProgressFragment = this.fragment;
        switch (id) {
            case 0:
                devicePairingProgressFragment.navigateBack();
                return Unit.INSTANCE;
            case 1:
                return new DevicePairingProgressViewModelFactory(devicePairingProgressFragment.getDisplayedDevice());
            case 2:
                Bundle arguments = devicePairingProgressFragment.getArguments();
                // A missing arguments bundle and a missing or mistyped "scannedDeviceKey" entry
                // both give null here.
                DisplayedDevice displayedDevice = arguments != null ? BundleCompat.getParcelable(arguments, "scannedDeviceKey", DisplayedDevice.class) : null;
                if (displayedDevice != null) {
                    return displayedDevice;
                }
                // Callers of id 2 get either a non-null device or this exception, never null.
                throw new IllegalStateException("Can't find a null device.");
            default:
                Bundle arguments2 = devicePairingProgressFragment.getArguments();
                if (arguments2 != null) {
                    // getBoolean returns false when the key is absent, which matches the result
                    // when there are no arguments at all.
                    return Boolean.valueOf(arguments2.getBoolean("hasAlreadyUpdatedPrimaryWearableKey"));
                }
                return false;
        }
    }
}
