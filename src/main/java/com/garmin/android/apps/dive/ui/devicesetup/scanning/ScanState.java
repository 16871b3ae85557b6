/*
 * An empty marker interface, implemented in this package by InitialScanState.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public interface ScanState {}
