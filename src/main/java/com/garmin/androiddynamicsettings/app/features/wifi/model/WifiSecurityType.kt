/*
 * Lists Wi-Fi security kinds; every kind except None counts as secured.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.model

enum class WifiSecurityType() {
    None,
    Wep,
    Wpa,
    Wpa2;

    fun isSecured(): Boolean {
        return this != None
    }
}
