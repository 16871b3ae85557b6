/*
 * Combines the connection listener and authentication callbacks into one interface whose default
 * bodies do nothing, so implementers override only the events they need.
 */
package com.garmin.device.pairing.initializer

import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener
import app.connection.DisconnectionEvent
import com.garmin.android.gfdi.AuthRegistry

/**
 * Callbacks for when a device is connected/disconnected, or when an authentication request is received
 */
interface PairingConnectivityCallback : DeviceConnectionListener, AuthRegistry.Callback {
    /**
     * Receives the MAC address together with the ediv, rand and long-term key bytes from an
     * authentication.
     */
    override fun onDeviceAuthenticated(macAddress: String, ediv: ByteArray, rand: ByteArray, ltk: ByteArray) {}

    override fun onDeviceConnected(details: ConnectionEvent) {}

    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {}

    override fun onDeviceDisconnected(details: DisconnectionEvent) {}

    override fun onPasskeyRequired(macAddress: String, timeout: Int) {}
}
