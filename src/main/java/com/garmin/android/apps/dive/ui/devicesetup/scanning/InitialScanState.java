/*
 * A ScanState implementation with no fields, shared through the static INSTANCE field.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public final class InitialScanState implements ScanState {

    public static final InitialScanState INSTANCE = new InitialScanState();
}
