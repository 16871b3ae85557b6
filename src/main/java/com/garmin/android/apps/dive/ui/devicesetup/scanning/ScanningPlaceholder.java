/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public final class ScanningPlaceholder {
}
