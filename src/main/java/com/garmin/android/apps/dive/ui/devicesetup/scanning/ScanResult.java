/*
 * An empty marker interface implemented by Devices and NoDevicesFound in this package.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public interface ScanResult {}
