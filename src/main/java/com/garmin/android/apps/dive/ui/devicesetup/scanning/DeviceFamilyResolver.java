/*
 * Turns a DeviceInfoSource into the list of DeviceFamily values it names by checking which subtype
 * it is. BleScan gives an empty list, DeviceType and TargetDevice give at most one family, and
 * DeviceTypes returns the list from its own getFamilies.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

import com.garmin.android.apps.dive.devices.DeviceFamily;
import com.garmin.android.apps.dive.devices.SupportedDevices;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class DeviceFamilyResolver {

    public static List familiesFor(DeviceInfoSource source) {
        List families;
        if (source instanceof DeviceInfoSource.BleScan) {
            families = kotlin.collections.CollectionsKt.emptyList();
        } else if (source instanceof DeviceInfoSource.DeviceType) {
            families = kotlin.collections.CollectionsKt.listOf(((DeviceInfoSource.DeviceType) source).getType().getFamily());
        } else if (source instanceof DeviceInfoSource.DeviceTypes) {
            families = ((DeviceInfoSource.DeviceTypes) source).getFamilies();
        } else {
            if (!(source instanceof DeviceInfoSource.TargetDevice)) {
                // Any DeviceInfoSource subtype other than the four checked above is an error, not
                // an empty result.
                throw new NoWhenBranchMatchedException();
            }
            SupportedDevices supportedDevice = ((DeviceInfoSource.TargetDevice) source).getSupportedDevice();
            // A null supported device and a null family both fall through to an empty list, so
            // this branch does not throw on missing data.
            DeviceFamily family = supportedDevice != null ? supportedDevice.getFamily() : null;
            if (family != null) {
                families = kotlin.collections.CollectionsKt.listOf(family);
            } else {
                families = kotlin.collections.CollectionsKt.emptyList();
            }
        }
        return families;
    }
}
