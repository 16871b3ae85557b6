/*
 * Declares callbacks that report connection state changes, suspensions and connection failures for
 * a device, each keyed by MAC address.
 */
package app.connection;

import device.connect.ConnectionType;

public interface ConnectionCallbacks {
    public void onConnectionStateChanged(String macAddress, int state,
                                         ConnectionType connectionType);
    public void onConnectionSuspended(String macAddress);
    public void onConnectingFailure(String macAddress,
                                    ConnectionFailureReason reason, String msg);

}
