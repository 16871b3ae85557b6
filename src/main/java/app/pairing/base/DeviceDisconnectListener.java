package app.pairing.base;

import app.connection.DisconnectionEvent;

/** Told when a device's connection has been dropped. */
public interface DeviceDisconnectListener {
    void onDeviceDisconnected(DisconnectionEvent disconnectionEvent);
}
