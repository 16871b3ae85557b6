package app.bluetooth;

import android.bluetooth.BluetoothSocket;

/**
 * What the Bluetooth Classic acceptor reports to its owner: a device that connected to the
 * listening socket, and a failure of the accepting itself.
 */
public interface AcceptorListener
{
    /**
     * A device at the address connected on the socket; false when the device is not expected.
     */
    boolean onDeviceConnected2(String macAddress, BluetoothSocket socket);

    void onSearchFailed(Exception ex);
}
