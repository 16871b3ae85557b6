/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration;

public final class CalibrationMarker {}
