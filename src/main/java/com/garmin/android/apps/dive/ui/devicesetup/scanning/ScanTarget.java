/*
 * An empty marker interface, implemented in this package by SpecificDevice.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public interface ScanTarget {}
