/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb;

public final class TsbSetupEmptyHolderN {
}
