package com.garmin.android.apps.dive.ui.common.qr

/**
 * Scan result: the scanned code was recognised and is being handled.
 */
object QrScanSuccess : QrScanBase()
