package app.connection;

/**
 * The manager calls each method inside a try block, so an exception from one listener is logged
 * and the other listeners are still called.
 */
public interface DeviceConnectionListener {
    /**
     * Called when a device has completed its handshake and is connected.
     */
    void onDeviceConnected(ConnectionEvent event);

    /**
     * Called when an error occurs while connecting.
     */
    void onDeviceConnectingFailure(ConnectionFailureEvent event);

    /**
     * Called when an active connection has been dropped.
     */
    void onDeviceDisconnected(DisconnectionEvent event);
}
