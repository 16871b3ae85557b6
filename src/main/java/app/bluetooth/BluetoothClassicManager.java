/*
 * Accepts incoming Bluetooth Classic connections only from device addresses registered in advance,
 * and opens a GFDI device session on each accepted socket. allowKnownConnection records a
 * PendingConnection for each MAC address and passes this manager as the listener to
 * acceptor.startAccepting. onDeviceConnected2 turns a socket for a registered address into a
 * BluetoothConnection, stores it in activeConnections, and opens the session on the socket's
 * streams. Both maps are read and written only while holding the activeConnections monitor, and
 * replaced or cancelled connections are disconnected after that lock is released. onSearchFailed
 * reports an accept failure to the callback only when exactly one address is pending.
 */
package app.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.devices.DeviceEventReceiver;
import app.rensalia.proto.GuidMismatchCheck;
import app.galmerel.DiveDeviceDelegate;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.gfdi.framework.GfdiDeviceCompat;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.adapters.MultiAdapter;
import parsing.ParsedPayload;
import app.device.ClientConfiguration;
import app.device.GdiClient;
import app.util5.GeneralUtils;
import app.connection.ConnectionFailureReason;
import weather.api.WeatherEnumsKt;

public final class BluetoothClassicManager implements AcceptorListener
{
    public static final UUID sppUuid = UUID.fromString("DEAB91E4-670F-11E1-9ACE-30BC4824019B");

    public final Logger logger;
    public final Context context;
    /**
     * Maps each MAC address to the PendingConnection last allowed for it. Entries are added or
     * replaced by allowKnownConnection and dropped after the first connection in mode 2.
     */
    public final HashMap pendingConnections;
    /**
     * Maps each MAC address to its current BluetoothConnection. This map's monitor is also the
     * lock for pendingConnections.
     */
    public final HashMap activeConnections;
    public final ParsedPayload acceptor;
    /**
     * Receives connection failures, and each new BluetoothConnection is given it.
     */
    public final MultiAdapter callback;

    /**
     * Throws IllegalArgumentException if context, callback, configuration or the configuration's
     * BTC UUID is null. It builds the acceptor with an empty data array, its own logger, the
     * application context, the UUID, and a Handler on a newly started thread.
     */
    public BluetoothClassicManager(
            Context context,
            MultiAdapter callback,
            ClientConfiguration configuration)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("context is null");
        }
        if (callback == null)
        {
            throw new IllegalArgumentException("callback is null");
        }
        if (configuration == null)
        {
            throw new IllegalArgumentException("configuration is null");
        }

        logger = LoggerFactory.getLogger(GeneralUtils.describeObject("GDI#", "BluetoothClassicManager", null, -1L, this));
        pendingConnections = new HashMap();
        activeConnections = new HashMap();

        ParsedPayload btcAcceptor = new ParsedPayload();
        btcAcceptor.data = new byte[0];
        UUID uuid = configuration.getBtcUuid();
        HandlerThread thread = new HandlerThread("BTC_Acceptor_Thread");
        if (context == null)
        {
            throw new IllegalArgumentException("context is null");
        }

        if (uuid == null)
        {
            throw new IllegalArgumentException("uuid is null");
        }

        btcAcceptor.logger = LoggerFactory.getLogger(GeneralUtils.describeObject("GDI#", "BluetoothClassicAcceptor", null, -1L, btcAcceptor));
        btcAcceptor.context = context.getApplicationContext();
        btcAcceptor.uuid = uuid;
        // The thread must be started before getLooper, because HandlerThread.getLooper returns
        // null for a thread that is not alive.
        thread.start();
        Looper looper = thread.getLooper();
        Handler handler = new Handler(looper);
        btcAcceptor.handler = handler;
        this.acceptor = btcAcceptor;
        this.callback = callback;
        // Only the application context is kept, so this long-lived manager never holds a
        // shorter-lived Activity context.
        this.context = context.getApplicationContext();
    }

    /**
     * Registers or re-registers an address. If a live connection uses a configuration that is not
     * equal to the new one, that connection is dropped, so the device's next connect builds a
     * connection with the new configuration. Accepting is then started on every call.
     */
    public final void allowKnownConnection(String macAddress, int pairingMode, ClientConfiguration configuration)
    {
        BluetoothConnection connectionToCancel = null;
        synchronized (activeConnections)
        {
            // put returns the earlier entry, so a repeated call replaces the mode and
            // configuration. It also selects trace instead of info logging for the repeat.
            PendingConnection previousPairingMode = (PendingConnection) pendingConnections.put(macAddress, new PendingConnection(pairingMode, configuration));
            String modeName = WeatherEnumsKt.pairingModeName(pairingMode);
            String message = "allow known connection for [" + macAddress + "], " + modeName;
            if (previousPairingMode == null)
            {
                logger.info(message);
            }
            else
            {
                logger.trace(message);
            }

            BluetoothConnection mConnection = (BluetoothConnection) activeConnections.get(macAddress);
            if (mConnection != null)
            {
                if (!configuration.equals(mConnection.configuration))
                {
                    logger.warn("different config from current connection, must disconnect and reconnect\n  oldConfig=" + mConnection.configuration.toString() + "\n  newConfig=" + configuration.toString());
                    connectionToCancel = mConnection;
                    activeConnections.remove(macAddress);
                }
            }
        }

        // The disconnect runs outside the map lock, so closing the socket never blocks other
        // callers of the manager.
        if (connectionToCancel != null)
        {
            logger.debug("Terminating connection , New connection will be recreated next time device tries to connect.");
            connectionToCancel.disconnect();
        }

        logger.debug("BluetoothClassicManager => startAccepting");
        acceptor.startAccepting(this);
    }

    /**
     * Returns false only for an address with no pending entry. It returns true once a connection
     * object has been created, even when stream setup or session start then fails.
     */
    public final boolean onDeviceConnected2(String macAddress, BluetoothSocket socket)
    {
        logger.debug("BluetoothClassicManager => onDeviceConnected(" + macAddress + "," + socket + ")");

        BluetoothConnection mConnection;
        BluetoothConnection previousConnection;
        boolean isPairing;
        int pairingMode;
        synchronized (activeConnections)
        {
            PendingConnection inRawList = (PendingConnection) pendingConnections.get(macAddress);
            if (inRawList == null)
            {
                logger.warn("ignoring unknown device " + macAddress);
                return false;
            }
            else
            {
                PendingConnection connectionParam = inRawList;
                pairingMode = connectionParam.mode;
                // Mode 2 allows a single pairing connection only.
                isPairing = pairingMode == 2;
                if (isPairing)
                {
                    logger.debug("removing pairing connection after first connection");
                    // Once the entry is removed, a second connect from the same address finds no
                    // pending entry and returns false, until allowKnownConnection is called again.
                    pendingConnections.remove(macAddress);
                }

                // The constructor throws for an address that fails checkBluetoothAddress. In mode
                // 2 that happens after the pending entry has already been removed.
                BluetoothConnection newConnection = new BluetoothConnection(macAddress, socket, context, connectionParam.configuration);
                // Replaces any earlier connection for the address. The earlier one is disconnected
                // just below, outside the lock.
                previousConnection = (BluetoothConnection) activeConnections.put(macAddress, newConnection);
                mConnection = newConnection;
            }
        }
        if (previousConnection != null)
        {
            previousConnection.disconnect();
        }
        logger.info(new StringBuilder().append("onDeviceConnected ").append(macAddress).append(" - ").append(WeatherEnumsKt.pairingModeName(pairingMode)).toString());
        MultiAdapter mCallback = callback;
        boolean localIsPairing = pairingMode == 2;

        if (mCallback == null)
        {
            throw new IllegalArgumentException("callback is null");
        }
        // The callback is assigned under the connection's own lock, which is the same lock
        // disconnect uses to clear it.
        synchronized (mConnection.lock)
        {
            mConnection.callback = mCallback;
        }

        InputStream in;
        OutputStream out;
        try
        {
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }
        catch (IOException ex)
        {
            mConnection.logger.error("Error setting up connection.", ex);
            synchronized (activeConnections)
            {
                // The entry is removed only if it still refers to this connection, because a newer
                // connection for the same address may have replaced it in the meantime.
                if (activeConnections.get(macAddress) == mConnection)
                {
                    activeConnections.remove(macAddress);
                }
            }
            mConnection.disconnect();
            return true;
        }

        // A null delegate means no host configuration is available, as the log message states. The
        // connection is then dropped in the same way as a stream failure.
        DiveDeviceDelegate delegate = GdiClient.createInstance(mConnection.context).diveDeviceDelegate;
        if (delegate ==  null)
        {
            mConnection.logger.error("Failed to start GFDI device. No HostConfiguration available");
            synchronized (activeConnections)
            {
                if (activeConnections.get(macAddress) == mConnection)
                {
                    activeConnections.remove(macAddress);
                }
            }
            mConnection.disconnect();
        }
        else
        {
            DeviceManager manager = DeviceManager.register(mConnection.context, mConnection.macAddress, 2);
            DeviceEventReceiver devRec = new DeviceEventReceiver(mConnection, manager);

            mConnection.logger.debug("Starting GFDI device : isInPairingFlow ->" + localIsPairing);
            // In the pairing flow a GUID mismatch is overwritten automatically; in every other
            // mode the mismatch is reported instead.
            GuidMismatchCheck guidCheck = localIsPairing ? GuidMismatchCheck.AUTO_OVERWRITE_MISMATCH : GuidMismatchCheck.NOTIFY_MISMATCH;
            // open reports its outcome through exactly one of the two lambdas. On success, the
            // session is handed to the manager before the disconnect receiver is registered and
            // the handshake is broadcast. On error, the manager is terminated, the socket is
            // closed and the failure is broadcast.
            GfdiDeviceCompat.INSTANCE.open(in, out, mConnection.macAddress, delegate, guidCheck,
                    session -> {
                        manager.setGfdiDevice(session);
                        // The receiver ends the manager and reports the disconnect when the
                        // classic link drops.
                        androidx.core.content.ContextCompat.registerReceiver(mConnection.context, devRec,
                                new android.content.IntentFilter(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED),
                                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
                        com.garmin.device.datatypes.DeviceProfile profile = manager.getProfile();
                        // Handshake completion is broadcast only when the manager already has a
                        // device profile.
                        if (profile != null) {
                            app.device.HandshakeBroadcaster.notifyHandshakeCompleted(profile);
                        }
                    },
                    error -> {
                        mConnection.logger.error("Failed to create GfdiDevice", error);
                        manager.terminate();
                        mConnection.disconnect();
                        app.device.HandshakeBroadcaster.notifyHandshakeFailure(mConnection.macAddress, "Failed to create GfdiDevice");
                    });
        }
        return true;
    }

    /**
     * The pending addresses are copied while holding the lock, and the callback is called outside
     * it. With pending {A}, the callback gets A, BLUETOOTH_CLASSIC_NOT_STARTED and
     * ex.getMessage(). With none, or with {A, B}, the failure is only logged.
     */
    public final void onSearchFailed(Exception ex)
    {
        logger.error("bluetooth classic device search failed", ex);
        String macAddress = null;
        synchronized (activeConnections)
        {
            ArrayList list = new ArrayList(pendingConnections.keySet());
            // Only a single pending device can be blamed for the failure.
            if (list.size() == 1)
            {
                macAddress = (String) list.get(0);
            }
        }

        if (macAddress != null)
        {
            callback.onConnectingFailure(macAddress, ConnectionFailureReason.BLUETOOTH_CLASSIC_NOT_STARTED, ex.getMessage());
        }
    }
}
