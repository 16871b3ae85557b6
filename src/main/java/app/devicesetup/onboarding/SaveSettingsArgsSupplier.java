/*
 * Reads the settings to save from a SaveDeviceSettingsFragment's argument bundle on each invoke.
 * Kind 0 returns the UserSettingsDto stored under userSettings, and every other kind returns the
 * DeviceSettingsDto under deviceSettings. Unlike the intro supplier, a missing bundle or entry
 * yields null rather than an exception, so callers must handle null.
 */
package app.devicesetup.onboarding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto;
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SaveDeviceSettingsFragment;

import kotlin.jvm.functions.Function0;

public final class SaveSettingsArgsSupplier implements Function0 {
    public final int kind;
    public final SaveDeviceSettingsFragment saveDeviceSettingsFragment;

    public SaveSettingsArgsSupplier(SaveDeviceSettingsFragment saveDeviceSettingsFragment2, int i) {
        this.kind = i;
        this.saveDeviceSettingsFragment = saveDeviceSettingsFragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Bundle arguments = this.saveDeviceSettingsFragment.getArguments();
                    // BundleCompat.getParcelable does the typed lookup across API levels and gives
                    // null when the key is absent; a null bundle also gives null here.
                    return arguments != null
                            ? (UserSettingsDto) (Parcelable) BundleCompat.getParcelable(arguments, "userSettings",
                            UserSettingsDto.class) : null;
                }
            default:
                {
                    Bundle arguments = this.saveDeviceSettingsFragment.getArguments();
                    return arguments != null
                            ? (DeviceSettingsDto) (Parcelable) BundleCompat.getParcelable(arguments, "deviceSettings",
                            DeviceSettingsDto.class) : null;
                }
        }
    }
}
