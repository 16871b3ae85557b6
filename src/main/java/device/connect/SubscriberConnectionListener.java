/*
 * One listener per subscriber on one device, registered by
 * DeviceConnectionManager.initSubscribers. It ignores events whose MAC differs from its own. On a
 * connect event it starts the subscriber only if that subscriber delays its start until after the
 * handshake. A connecting failure or a disconnect tells the subscriber and unregisters this
 * listener, so it gets no later events.
 */
package device.connect;

import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.ConnectionManager;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;

import java.util.UUID;

public final class SubscriberConnectionListener implements DeviceConnectionListener {
  public final String macAddress;
  public final Subscriber subscriber;
  public final UUID serviceUuid;
  public final UUID[] serviceUuids;
  public final ConnectionManager connectionRegistry;
  public final DeviceConnectionManager manager;

  /**
   * Callbacks for a single subscriber listening for events on a specific device connection.
   */
  public SubscriberConnectionListener(
      DeviceConnectionManager manager,
      String macAddress,
      Subscriber subscriber,
      ConnectionManager connectionRegistry,
      UUID serviceUuid,
      UUID[] serviceUuids) {
    this.manager = manager;
    this.macAddress = macAddress;
    this.subscriber = subscriber;
    this.connectionRegistry = connectionRegistry;
    this.serviceUuid = serviceUuid;
    this.serviceUuids = serviceUuids;
  }

  @Override
  public void onDeviceConnected(ConnectionEvent event) {
    if (!macAddress.equals(event.getProfile().getMacAddress())) {
      return;
    }

    // Start delayed initializations after the handshake completes.

    if (subscriber.delayStartUntilAfterHandshake()) {
      // A delayed start that fails is only logged: unlike an immediate start, it does not reset
      // the link or report a failure.
      manager.log.trace("initializing delayed subscriber " + serviceUuid);

      final boolean isInitialized = subscriber.initialize(serviceUuid, serviceUuids);
      if (!isInitialized) {
        manager.log.warn("initialize subscriber [" + subscriber.getClass().getSimpleName() + "] failed");
      }
    }
  }

  @Override
  public void onDeviceConnectingFailure(ConnectionFailureEvent event) {
    if (!macAddress.equals(event.getMacAddress())) {
      return;
    }

    subscriber.onDeviceDisconnect();
    // Removing itself makes the failure or disconnect the last event this subscriber receives
    // through this listener.
    connectionRegistry.removeListener(this);
  }

  @Override
  public void onDeviceDisconnected(DisconnectionEvent event) {
    final String connectionMac = event.getProfile().getMacAddress();

    if (macAddress.equals(connectionMac)) {
      subscriber.onDeviceDisconnect();
      connectionRegistry.removeListener(this);
    }
  }
}
