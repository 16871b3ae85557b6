/*
 * Defers a handler's initialization until a particular device connects. It listens to connection
 * events and ignores any for other addresses. On each matching connect it initializes the handler
 * with its service id, and it removes itself from the connection manager when that device fails to
 * connect or disconnects.
 */
package device.multilink;

import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.ConnectionManager;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;

public final class DelayedHandlerStarter implements DeviceConnectionListener {

    public final int serviceId;
    public final ShimHandler handler;
    public final String macAddress;
    public final ConnectionManager connectionManager;
    public final MultiLinkDeviceManager owner;

    public DelayedHandlerStarter(MultiLinkDeviceManager owner, String macAddress, int serviceId,
                                 ShimHandler handler, ConnectionManager connectionManager) {
        this.owner = owner;
        this.macAddress = macAddress;
        this.serviceId = serviceId;
        this.handler = handler;
        this.connectionManager = connectionManager;
    }

    @Override
    public void onDeviceConnected(ConnectionEvent event) {
        String address = event.getProfile().getMacAddress();
        // The listener stays registered after a connect, so a later reconnect of the same address
        // initializes the handler again.
        if (macAddress.equals(address)) {
            owner.logger.trace("Initializing delayed handler for service " + serviceId);
            handler.initialize(serviceId);
        }
    }

    @Override
    public void onDeviceConnectingFailure(ConnectionFailureEvent event) {
        // The failure event carries the address directly rather than through a profile.
        if (macAddress.equals(event.getMacAddress())) {
            connectionManager.removeListener(this);
        }
    }

    @Override
    public void onDeviceDisconnected(DisconnectionEvent event) {
        String address = event.getProfile().getMacAddress();
        if (macAddress.equals(address)) {
            connectionManager.removeListener(this);
        }
    }
}
