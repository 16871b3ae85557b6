/*
 * A ScanResult implementation with no fields, shared through the static INSTANCE field.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public final class NoDevicesFound implements ScanResult {

    public static final NoDevicesFound INSTANCE = new NoDevicesFound();
}
