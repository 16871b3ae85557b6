/*
 * Pairs each Bluetooth transport with a URL parameter and numeric code.
 */
package com.garmin.device.sharing.management.dtos

enum class BluetoothConnectionType(val urlParam: String, internal val connectionType: Int) {
    LOW_ENERGY("low-energy", 1),
    CLASSIC("classic", 2)
}
