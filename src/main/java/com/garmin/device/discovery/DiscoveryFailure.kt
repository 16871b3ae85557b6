package com.garmin.device.discovery

import android.bluetooth.le.ScanCallback

/**
 * Possible reasons that discovering devices may fail.
 */
@Suppress("EnumEntryName", "UNUSED")
enum class DiscoveryFailure(
    /**
     * Failure code used to identify this error code
     */
    val osErrorCode: Int? = null,

    /**
     * True if this error is related to pre-requisites.
     */
    private val isPreReq: Boolean = false
) {
    /**
     * The scan failed because it has already been started with the same settings.
     */
    SCAN_FAILED_ALREADY_STARTED(
        ScanCallback.SCAN_FAILED_ALREADY_STARTED
    ),

    /**
     * The scan failed because the scanning application could not be registered.
     */
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED(
        ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
    ),

    /**
     * The scan failed due to an internal error in the operating system.
     */
    SCAN_FAILED_INTERNAL_ERROR(
        ScanCallback.SCAN_FAILED_INTERNAL_ERROR
    ),

    /**
     * The scan failed because the requested scanning feature is not supported by this device.
     */
    SCAN_FAILED_FEATURE_UNSUPPORTED(
        ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED
    ),

    /**
     * The scan failed for an unknown reason by the operating system.
     */
    SCAN_FAILED_UNKNOWN_OS_CODE(),

    /**
     * The scan failed because application pre-requisites were not met.
     */
    DISCOVERY_PRE_REQS_NOT_MET_BT(isPreReq = true),

    /**
     * This is the location counterpart of the Bluetooth pre-requisite failure. Like every entry
     * not built from a ScanCallback constant, its osErrorCode is null.
     */
    DISCOVERY_PRE_REQS_NOT_MET_LOCATION(isPreReq = true),

    /**
     * Discovery timed out.
     */
    DISCOVERY_TIMEOUT();

    /**
     * The empty companion object lets extension functions be called on the enum type itself.
     */
    companion object
}
