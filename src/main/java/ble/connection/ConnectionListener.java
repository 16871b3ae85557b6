package ble.connection;

/**
 * Told by a {@link BleConnection} when its link is ready for use or has failed.
 */
public interface ConnectionListener {

    /**
     * The connection is up and its GATT services are known.
     */
    void onServicesDiscovered(BleConnection bleConnection, GattClient gattClient);

    /**
     * The connection failed; {@code errorCode} is the failure code that the connection reported.
     */
    void onConnectionError(BleConnection bleConnection, int errorCode);
}
