/*
 * Setup failure kinds. toString gives each name in lower camel case, for example CacheTsb becomes
 * "cacheTsb", and the exhaustive when needs a branch for any new entry.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

enum class TsbSetupError {
    WifiConnection,
    UpdateWifiPassword,
    UpdateFailed,
    GetWifiStatus,
    SetPasscode,
    CacheTsb;

    override fun toString() = when (this) {
        WifiConnection -> "wifiConnection"
        UpdateWifiPassword -> "updateWifiPassword"
        UpdateFailed -> "updateFailed"
        GetWifiStatus -> "getWifiStatus"
        SetPasscode -> "setPasscode"
        CacheTsb -> "cacheTsb"
    }
}
