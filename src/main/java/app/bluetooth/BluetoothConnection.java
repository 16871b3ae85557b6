/*
 * Holds one accepted Bluetooth Classic socket together with its device address, application
 * context, per-address logger and the configuration it was created under. The manager sets
 * callback under lock after construction, and disconnect clears it under the same lock before
 * closing the socket.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.adapters.MultiAdapter;
import app.device.ClientConfiguration;
import app.util5.GeneralUtils;
import app.auth4.LiveDataObserver;

public final class BluetoothConnection
{
    public final byte[] lock = new byte[0];
    public final String macAddress;
    public final BluetoothSocket socket;
    public final Context context;
    public final Logger logger;
    public final ClientConfiguration configuration;
    public MultiAdapter callback;

    /**
     * The socket is stored without a check. The address must pass
     * BluetoothAdapter.checkBluetoothAddress, and context and configuration must be non-null, or
     * IllegalArgumentException is thrown.
     */
    public BluetoothConnection(
            String macAddress,
            BluetoothSocket socket,
            Context context,
            ClientConfiguration configuration)
    {
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress))
        {
            throw new IllegalArgumentException("invalid macAddress");
        }
        if (context == null)
        {
            throw new IllegalArgumentException("context is null");
        }
        if (configuration == null)
        {
            throw new IllegalArgumentException("configuration is null");
        }

        this.macAddress = macAddress;
        this.socket = socket;
        this.context = context.getApplicationContext();
        this.logger = LoggerFactory.getLogger(GeneralUtils.describeObject("GDI#", "BtcConnection", macAddress, -1L, this));
        this.configuration = configuration;
    }

    /**
     * The callback is cleared first, so any code reading it under lock after this point sees null
     * even while the socket is still closing.
     */
    public final void disconnect()
    {
        synchronized (lock)
        {
            callback = null;
        }

        LiveDataObserver.closeQuietly(socket);
    }
}
