/*
 * An abstract class with no fields or methods.
 */
package com.garmin.android.apps.dive.ui.common.qr;

public abstract class QrScanBase {
}
