/*
 * An empty final class with no fields, methods or behavior.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi;

public final class WifiPlaceholder {
}
