/*
 * Separates failures caused by the device from those caused by the server.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing

enum class PairingFailureType {
    Device,
    Server
}
