/*
 * Immutable record of a device held by the passcode states: identity, display name, capability
 * flags and optional device type.
 */
package app.passcode4

import com.garmin.android.apps.dive.devices.SupportedDevices

data class PasscodeDevice(
    val unitId: Long,
    val macAddress: String,
    val displayName: String,
    val nfcCapable: Boolean,
    val hasWallet: Boolean,
    val primaryActivityTracker: Boolean,
    val deviceType: SupportedDevices?
)
