/*
 * Binds one BleConnection to the manager, the callbacks and configuration of a connection request,
 * and its ConnectionType, and records the creation time in wall-clock milliseconds. Constructing
 * it changes the BleConnection: the manager joins its callbacks, auto-reconnect is set on only for
 * PERSISTENT, and an app MTU request is made when GdiClient is enabled and the configuration lists
 * no dedicated GFDI service UUIDs.
 */
package device.connect;

import app.connection.ConnectionCallbacks;

import app.device.ClientConfiguration;
import app.device.GdiClient;

import ble.connection.BleConnection;

public final class DeviceConnection {
  public final DeviceConnectionManager manager;

  public final long createdAt;
  public final BleConnection bleConnection;
  public final ConnectionCallbacks callback;
  public final ConnectionType connectionType;
  public final ClientConfiguration config;

  public DeviceConnection(DeviceConnectionManager manager,
                   BleConnection bleConnection,
                   ConnectionCallbacks callback,
                   ConnectionType connectionType,
                   ClientConfiguration config) {
    this.manager = manager;
    createdAt = System.currentTimeMillis();
    this.bleConnection = bleConnection;
    bleConnection.callbacks.add(manager);

    boolean bondRequired = connectionType == ConnectionType.PERSISTENT;
    bleConnection.logger.trace("setAutoReconnect: {}", bondRequired);
    // When the manager upgrades a link to PERSISTENT, it wraps the existing BleConnection in a new
    // instance, and that is what switches auto-reconnect on for the reused link.
    bleConnection.autoReconnect.set(bondRequired);

    this.connectionType = connectionType;
    this.callback = callback;
    this.config = config;
    if (GdiClient.enabled && config.getDedicatedGfdiServiceUuids().isEmpty()) {
      bleConnection.setAppMtuRequest();
    }
  }
}
