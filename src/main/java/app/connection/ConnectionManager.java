/*
 * Coordinates Bluetooth connections through a BLE manager and a classic manager. Each is created
 * only when the platform reports the feature, and classic also needs a BTC UUID in the
 * configuration. It keeps shared concurrent maps of connected profiles, discovered profiles and
 * connect times, plus a listener set and a persisted BLE MAC blacklist, which the handshake and
 * discovery listeners in this package read and write. Pairing clears an address from the blacklist
 * and opens a BLE PAIRING connection. Forgetting disconnects on both transports and unregisters
 * auth info. restart(), run at construction and from ShutdownTask, reconnects persistent BLE
 * devices and starts classic accepting when known addresses exist.
 */
package app.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.android.gfdi.AuthRegistry;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.common.util.concurrent.ListenableFuture;

import app.adapters.MultiAdapter;
import app.bluetooth.BluetoothClassicManager;
import app.bluetooth.BluetoothConnection;
import app.bluetooth.PendingConnection;
import app.bluetooth2.BluetoothUtils;
import app.config.ConfigurationUtils;
import app.device.ClientConfiguration;
import app.device.ConnectedDeviceRegistry;
import app.device.HandshakeBroadcaster;
import app.devices.DeviceEventReceiver;
import app.dispatch3.MultiLinkCommunicator;
import app.dive.support.DiveRenderHelper;
import app.onboarding3.Utils2;
import app.support2.TaggedHolder;
import app.util5.GeneralUtils;

import device.connect.ConnectionType;
import device.connect.DeviceConnection;
import device.connect.DeviceConnectionManager;

public final class ConnectionManager {
    /**
     * Assigned near the end of the constructor; requestPairing derives a per-candidate
     * configuration from it.
     */
    public final ClientConfiguration config;

    /** Currently connected profiles, by MAC address. */
    public final ConcurrentHashMap connectedProfiles =
            new ConcurrentHashMap<>();

    /** Discovered profiles, by MAC address. */
    public final ConcurrentHashMap discoveredProfiles =
            new ConcurrentHashMap<>();
            
    /** Connection times in milliseconds since epoch, by MAC address. */
    public final ConcurrentHashMap connectTimestamps =
            new ConcurrentHashMap<>();

    public final ConnectedDeviceRegistry deviceStore;

    /**
     * Application context rather than the caller's, used for the feature checks, the blacklist
     * preferences and restart's Bluetooth check.
     */
    public final Context appContext;

    public final org.slf4j.Logger logger;

    /**
     * Bound to the main looper like mainHandler; ShutdownTask kind 0 removes all of its pending
     * callbacks and messages.
     */
    public final Handler handler;

    public final Handler mainHandler;

    /** Has Bluetooth classic capability */
    public final boolean classicSupported;

    /** Is this device Bluetooth BLE capable? */
    public final boolean leSupported;

    /** A registry of listeners to callbacks from this manager. */
    public final CopyOnWriteArraySet<DeviceConnectionListener> listeners;

    /** Blacklisted BLE MAC addresses. */
    public final TaggedHolder blacklist;

    /**
     * Passed to both transport managers at construction, and told of the state change when
     * forgetDevice disconnects a BLE device.
     */
    public final MultiAdapter reconnectTask;

    /**
     * One instance per manager, installed as HandshakeBroadcaster's fallback listener in the
     * constructor and again by restart whenever tryStartWatchdog returns true.
     */
    public final ConnectionHandshakeListener handshakeListener;

    /** Manages BLE connections. */
    public final DeviceConnectionManager leManager;

    /** Manages Bluetooth classic connections. */
    public final BluetoothClassicManager classicManager;


    /**
     * Builds every field and calls restart() last, because restart reads appContext, the support
     * flags and both transport managers. It throws IllegalArgumentException for a null context or
     * configuration, though the handlers, reconnect adapter, handshake listener and listener set
     * are created before those checks.
     */
    public ConnectionManager(Context context,
                             ClientConfiguration configuration) {
        mainHandler = new Handler(Looper.getMainLooper()); //Handler to the main thread
        reconnectTask = new MultiAdapter(this, 21);
        handshakeListener = new ConnectionHandshakeListener(this);
        listeners = new CopyOnWriteArraySet<>();

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        }

        String loggerName = GeneralUtils.describeObject(
                "GDI#", "ConnectionManager",
                null, -1L, this);
        logger = org.slf4j.LoggerFactory.getLogger(loggerName);

        handler = new Handler(Looper.getMainLooper()); //Handler to the main thread
        appContext = context.getApplicationContext();

        deviceStore = new ConnectedDeviceRegistry();

        HandshakeBroadcaster.tryStartWatchdog();
        HandshakeBroadcaster.fallbackListener.set(handshakeListener);


        this.blacklist = new TaggedHolder(appContext, 16);
        // has classic
        UUID btcUuid = configuration.getBtcUuid();
        boolean hasClassic;
        // Classic support needs both a BTC UUID in the configuration and the platform Bluetooth
        // feature. A null UUID disables classic even on capable hardware and leaves classicManager
        // null.
        if (btcUuid != null) {
            hasClassic = appContext.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
        } else {
            hasClassic = false;
        }
        classicSupported = hasClassic;
        // has low energy
        boolean hasLe = false;
        // Any Throwable from the feature query leaves hasLe false, so LE support counts as absent
        // instead of failing construction.
        try {
            hasLe = appContext.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
        } catch (Throwable ignored) {
        }
        leSupported = hasLe;

        // Each transport manager is null when its flag is false, so code using one checks the flag
        // and the reference first.
        this.classicManager = classicSupported
                ? new BluetoothClassicManager(
                context, reconnectTask, configuration) : null;

        this.leManager = leSupported
                ? new DeviceConnectionManager(
                context, reconnectTask)
                : null;

        this.config = configuration;

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        ConnectionManager holder = this;

        // The receiver is given Bluetooth's enabled state at registration, before any
        // ACTION_STATE_CHANGED broadcast arrives.
        boolean startedBluetooth = BluetoothUtils.isBluetoothEnabled(context);

        context.registerReceiver(
                new DeviceEventReceiver(holder, startedBluetooth), intentFilter2);

        // Called last, after every final field is assigned.
        restart();
    }

    /**
     * Builds a log label: the name if it is not empty, then the address, the unit id if it is not
     * negative, and the transport. Example: name "Watch", address "AA:BB", unit 42, type 1 gives
     * "Watch (AA:BB/42) - BLUETOOTH_LOW_ENERGY". A null name, unit -1 and type 2 give "(AA:BB) -
     * BLUETOOTH_CLASSIC". Any other type prints UNKNOWN, and unit 0 is still shown.
     */
    public static String
    describe(ConnectionManager manager, String macAddress, long unitId, String deviceName, int connectionType) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(deviceName)) {
            builder.append(deviceName).append(" ");
        }
        builder.append("(").append(macAddress);
        if (unitId > -1) {
            builder.append("/").append(unitId);
        }
        builder.append(") - ");
        switch (connectionType) {
            case 1:
                return builder
                        .append("BLUETOOTH_LOW_ENERGY").toString();

            case 2:
                return builder
                        .append("BLUETOOTH_CLASSIC").toString();

        }

        return builder.append("UNKNOWN").toString();

    }

    /**
     * listeners is a set, so adding the same listener twice has no effect; one added during a
     * callback loop is reached from the next event.
     */
    public final void addListener(DeviceConnectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Clears the address from the BLE blacklist even when LE is unsupported, so a device that
     * DeviceDiscoveryListener marked non-Garmin can be paired again. It then requests a BLE
     * pairing connection.
     */
    public final void pairDevice(BluetoothDeviceCandidate candidate, boolean forceSystemBonding)
    {
        String macAddress = candidate.getMacAddress();
        StringBuilder sb = Utils2.newBuilderThreeStrings("pairDevice: "
                + "remoteDeviceMacAddress=", macAddress, ", isGarminAuth=");
        sb.append(candidate.isGarminAuthenticated())
                .append(", forceSystemBonding=")
                .append(forceSystemBonding);
        logger.debug(sb.toString());

        TaggedHolder h = blacklist;
        // Locks the blacklist set while removing and persisting so the stored copy matches the
        // in-memory set; onNonGarminDevice uses the same lock, file and key when adding. apply()
        // writes asynchronously.
        synchronized ((Set) h.secondary) {
            ((Set) h.secondary).remove(macAddress);
            ((Context) h.primary)
                    .getSharedPreferences(
                            "com.garmin.android.deviceinterface.prefs",
                            0)
                    .edit()
                    .putStringSet(
                            "ble_mac_blacklist",
                            (Set) h.secondary)
                    .apply();
        }
        // Garmin-authenticated candidates get their auth info registered and always pair without
        // forced system bonding, whatever forceSystemBonding says; other candidates pass the flag
        // through.
        if (candidate.isGarminAuthenticated()) {
            AuthRegistry.getInstance().registerAuthInfo(macAddress, candidate);
            requestPairing(candidate, false);
        } else {

            requestPairing(candidate, forceSystemBonding);
        }
    }

    /**
     * Disconnects the device and forgets it.
     */
    public final void forgetDevice(String macAddress) {

        DeviceConnectionManager leManager;
        // The BLE side runs only with LE support and a BLE manager. The connection type and
        // multilink capability are read before disconnecting, while the connection may still be in
        // the manager's map.
        if (leSupported && (leManager = this.leManager) != null) {
            // Is device known or pending?
            ConnectionType connectionType = isKnownDevice(macAddress)
                    ? ConnectionType.PERSISTENT
                    : ConnectionType.PAIRING;
            MultiLinkCommunicator capability =
                    deviceStore.getCapability(macAddress,
                            MultiLinkCommunicator.class);
            // Everything below runs only if disconnect returns true. The reconnect adapter then
            // receives a state change of Integer.MIN_VALUE with the type found above, and the
            // device's multilink state is dropped.
            if (leManager.disconnect(macAddress)) {
                reconnectTask.onConnectionStateChanged(
                        macAddress, Integer.MIN_VALUE,
                        connectionType);

                // reset links for forgetting a device
                if (capability != null) {
                    // Both channel maps are cleared under the capability's lock so they change
                    // together. The handles close afterwards, and directExecutor runs the callback
                    // on whichever thread completes the future.
                    synchronized (capability.getLock()) {
                        capability.getChannelsByHandle().clear();
                        capability.getChannelsByServiceId().clear();
                    }

                    ListenableFuture result =
                            capability.getReliableClient().closeAllHandles();
                    com.google.common.util.concurrent.Futures.addCallback(result,
                            new DiveRenderHelper(capability, 27),
                            com.google.common.util.concurrent.MoreExecutors.directExecutor());
                }
            }
        }
        BluetoothClassicManager classicManager;
        if (classicSupported && (classicManager = this.classicManager) != null) {
            BluetoothConnection connection = null;
            boolean stopAccepting = false;
            // Pending and active entries are removed in one block locked on activeConnections, the
            // same lock isKnownDevice and restart hold while reading pendingConnections.
            synchronized (classicManager.activeConnections) {
                PendingConnection remove =
                        (PendingConnection) classicManager.pendingConnections.remove(macAddress);
                if (remove != null) {
                    classicManager.logger.info(
                            "Disconnecting: Forget known connection for ["
                                    + macAddress + "]");
                }
                connection = (BluetoothConnection)
                        classicManager.activeConnections.remove(macAddress);
                // The emptiness test is taken inside the lock, so it reflects the removal just
                // done.
                stopAccepting = classicManager.pendingConnections.isEmpty();
            }
            // The disconnect happens outside the lock. The acceptor stops only when an active
            // connection was removed and no pending addresses remain, so forgetting an address
            // that has only a pending entry leaves the acceptor running.
            if (connection != null) {
                classicManager.logger.info("Terminating connection for [" + connection.macAddress + "]");
                connection.disconnect();
                if (stopAccepting) {
                    classicManager.logger.debug("disconnected last known mac address");
                    classicManager.logger.debug("BluetoothClassicManager => stopAccepting");
                    classicManager.acceptor.stop(true);
                }
            }
        }
        // Runs on every call, whatever the transports did, undoing the registration that
        // pairDevice makes for authenticated candidates.
        AuthRegistry.getInstance().unregisterAuthInfo(macAddress);
    }

    /**
     * Requests a BLE pairing connection to the candidate.
     */
    public final void requestPairing(BluetoothDeviceCandidate candidate, boolean forceSystemBonding) {
        String macAddress;
        // Without LE support the request is dropped silently, with no listener callback.
        if (!leSupported || this.leManager == null) {
            return;
        }
        // Each candidate gets its own configuration derived from this.config instead of sharing it
        // unchanged.
        ClientConfiguration client = ConfigurationUtils.applyClientServiceTypes(this.config, candidate);
        macAddress = candidate.getMacAddress();

        StringBuilder builder = new StringBuilder("pairing connection requested to [");
        String requestPairingLogLine = builder.append(macAddress).append("], requiresBond [")
                        .append(forceSystemBonding)
                        .append("]").toString();
        org.slf4j.Logger log = leManager.log;
        log.info(requestPairingLogLine);

        // Always a PAIRING connection; resetConnection disconnects such a connection instead of
        // resetting it because it is not PERSISTENT.
        leManager.connect(macAddress,
                forceSystemBonding,
                ConnectionType.PAIRING,
                leManager.callback,
                client);

    }

    /**
     * Returns true if the address has a PERSISTENT BLE connection or a classic pending entry whose
     * mode is 1, and false otherwise. It needs a non-null leManager; forgetDevice calls it only
     * inside its LE branch.
     */
    public final boolean isKnownDevice(String macAddress) {
        boolean isLePersistent;
        DeviceConnectionManager lem = this.leManager;
        synchronized (lem.connections) {
            DeviceConnection connection = lem.connections.get(macAddress);
            if (connection != null && connection.connectionType == ConnectionType.PERSISTENT) {
                isLePersistent = true;
            } else {
                isLePersistent = false;
            }
        }
        if (isLePersistent) {
            return true;
        }
        // With no classic manager, only the BLE result counts.
        BluetoothClassicManager classicManager = this.classicManager;
        if (classicManager == null) {
            return false;
        }
        boolean isClassicPersistent = true;
        synchronized (classicManager.activeConnections) {
            PendingConnection connection = (PendingConnection) classicManager.pendingConnections.get(macAddress);
            if (connection == null || connection.mode != 1) {
                isClassicPersistent = false;
            }
        }
        return isClassicPersistent;
    }

    public final void removeListener(DeviceConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Resets the MTU negotiation of the BLE connection.
     */
    public final void resetMtu(String macAddress) {
        if (!leSupported
                || leManager == null) {
            return;
        }
        DeviceConnectionManager leManager = this.leManager;
        // The lookup and the MTU request happen under the connections lock, so code holding the
        // same lock, such as ShutdownTask, cannot remove the connection between them.
        synchronized (leManager.connections) {
            DeviceConnection connection = leManager.connections.get(macAddress);
            if (connection == null) {
                leManager.log.warn(
                        "cannot reset MTU [" + macAddress + "], connection does not exist.");
                return;
            }

            // A false return is only logged at debug level; either way the caller gets no result.
            if (!connection.bleConnection.setAppMtuRequest()) {
                leManager.log.debug("mtuNegotiation already set: true");
            }


            return;
        }
    }

    /**
     * Resets a persistent BLE connection, or disconnects any other one.
     */
    public final void resetConnection(String macAddress) {
        // ConnectionHandshakeListener calls this on handshake timeout and failure; without LE it
        // does nothing.
        if (!leSupported || leManager == null) {
            return;
        }
            DeviceConnectionManager leManager = this.leManager;
                synchronized (leManager.connections) {
                    DeviceConnection connection =
                            leManager.connections.get(macAddress);
                    if (connection == null) {
                        leManager.log.warn("cannot reset ["
                                + macAddress + "], connection does not exist.");
                        return;
                    }
                    // A PERSISTENT connection is reset and stays in the map; any other type is
                    // disconnected. Both happen while holding the connections lock.
                    if (connection.connectionType == ConnectionType.PERSISTENT) {
                        connection.bleConnection.reset();

                    } else {
                        leManager.log.warn("attempt to reset non-NORMAL connection, device is being disconnected");
                        leManager.disconnect(macAddress);
                    }
                }
                return;
            }

    /**
     * Re-registers the handshake listener if needed and, when Bluetooth is enabled,
     * restarts the known connections.
     */
    public final synchronized void restart() {

        // The method is synchronized on this manager, so restarts from the constructor and from
        // ShutdownTask never overlap. When tryStartWatchdog returns true, the fallback listener is
        // set again.
        if (HandshakeBroadcaster.tryStartWatchdog()) {
            logger.info("re-init HandshakeBroadcaster and reset fallback listener");
            ConnectionHandshakeListener hshakeListener = handshakeListener;
            HandshakeBroadcaster.fallbackListener.set(hshakeListener);
        }

        // Nothing reconnects while Bluetooth is off; another restart is needed once it is on.
        if (BluetoothUtils.isBluetoothEnabled(appContext)) {
            if (leSupported) {
                DeviceConnectionManager leManager = this.leManager;
                if (leManager != null) {
                    leManager.reconnectPersistent();
                }
            }

            if (classicSupported) {
                BluetoothClassicManager classicManager = this.classicManager;
                if (classicManager != null) {
                    boolean isStartKnown = true;
                    // Accepting starts only if at least one classic address is pending, read under
                    // the same lock that forgetDevice uses to remove them.
                    synchronized (classicManager.activeConnections) {
                        boolean isEmpty = classicManager.pendingConnections.isEmpty();
                        if (isEmpty) {
                            isStartKnown = false;
                        }
                    }
                    if (isStartKnown) {
                        classicManager.logger.debug("BluetoothClassicManager => startAccepting");
                        classicManager.acceptor.start(classicManager);
                    }
                    else {
                        classicManager.logger.debug("ignoring startKnownConnections since no known mac addresses");

                    }
                }
            }
        }
    }
}
