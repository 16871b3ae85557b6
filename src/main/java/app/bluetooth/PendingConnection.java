/*
 * Records the pairing mode and configuration allowed for one address; in BluetoothClassicManager,
 * mode 2 makes the entry single-use.
 */
package app.bluetooth;

import app.device.ClientConfiguration;

public final class PendingConnection
{
    public final int mode;
    public final ClientConfiguration configuration;

    public PendingConnection(int mode, ClientConfiguration configuration)
    {
        this.mode = mode;
        this.configuration = configuration;
    }
}
