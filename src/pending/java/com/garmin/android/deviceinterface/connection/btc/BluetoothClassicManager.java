package com.garmin.android.deviceinterface.connection.btc;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.android.device.ConnectionConfig;
import app.common.android.device.DeviceProfileRegistries;
import app.common.android.device.connection.ConnectionCallback;
import app.common.android.device.connection.classic.ActiveConnection;
import app.common.android.device.connection.classic.ClassicDiscovery;
import app.common.android.device.connection.classic.ClassicDiscovery.DiscoveryListener;
import app.common.android.device.connection.classic.GfdiFailureListener;
import app.common.android.device.connection.classic.GfdiOpenListener;
import app.common.android.device.connection.classic.HandshakeCallback;
import app.common.android.device.logging.LogTagFactory;
import app.common.host.HostConfiguration;

import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.gfdi.framework.GfdiDeviceCompat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

import org.slf4j.Logger;

/**
 * Main class for high-level management of Bluetooth classic devices. Handles discovery and
 * connection callback for Bluetooth classic devices.
 *
 */
public class BluetoothClassicManager implements DiscoveryListener {

  private static final UUID UUID2 = UUID.fromString("DEAB91E4-670F-11E1-9ACE-30BC4824019B");

  public final Logger logger;
  public final Context appContext;
  public final ConnectionCallback callback;
  public final ConnectionConfig defaultConfig;
  public final HashMap<String, PendingConnection> pendingConnections;
  public final HashMap<String, ActiveConnection> activeConnections;
  public final ClassicDiscovery discovery;

  /**
   * Rejects a null callback before any other work. appContext and defaultConfig must also be
   * non-null, since both are dereferenced here. Only the application context is kept.
   */
  public BluetoothClassicManager(Context appContext,
                                 ConnectionCallback callback,
                                 ConnectionConfig defaultConfig) {
    if (callback == null) throw new IllegalArgumentException("callback is null");
    logger = org.slf4j.LoggerFactory.getLogger(LogTagFactory.create("GDI#", "BluetoothClassicManager", this));
    pendingConnections = new HashMap<>();
    activeConnections = new HashMap<>();
    discovery = new ClassicDiscovery(appContext, defaultConfig.discoveryConfig);
    this.callback = callback;
    this.appContext = appContext.getApplicationContext();
    this.defaultConfig = defaultConfig;
  }


  /**
   * Starts discovery and allows the device to connected.
   *
   * @param address    the Bluetooth address
   * @param type       the connection type
   * @param config     the connection config
   */
  public final void allowKnownConnection(@NonNull String address,
                                         ConnectType type,
                                         @Nullable ConnectionConfig config) {
    // record this connect type for our bluetooth address
    ActiveConnection toDisconnect = null;
    // activeConnections is the one lock guarding both maps, so a pending entry and its active
    // connection are read and changed together.
    synchronized (activeConnections) {
      // A second call for the same address replaces the earlier intent. The latest type and config
      // win, and the replacement is logged at a different level.
      PendingConnection prevConnection =
          pendingConnections.put(address, new PendingConnection(type, config));
      String msg = "Allow known connection for [" + address + "]; " + type;
      if (prevConnection == null) logger.info(msg);
      else logger.trace(msg);
      ActiveConnection activeConn = activeConnections.get(address);
      // A null config leaves any current connection alone. A differing config drops it from the
      // map under the lock so the next socket starts fresh.
      if (activeConn != null && config != null && !config.equals(activeConn.config)) {
        logger.warn("Different config from current connection. Must disconnect and reconnect." +
            "\noldConfig=" + activeConn.config.toString() + "\nnewConfig=" + config.toString());
        toDisconnect = activeConn;
        activeConnections.remove(address);
      }
    }
    // Disconnects outside the lock, so teardown never holds up other map access.
    if (toDisconnect != null) {
      toDisconnect.disconnect();
    }

    // start discovery and wait for device to connect
    discovery.start(this);
  }

  /**
   * Receive the newly connected socket. This needs to be called from the Service level to receive
   * a new BluetoothSocket. Only call this once per BluetoothSocket.
   *
   * @param bluetoothAddress the address of the discovered device
   * @param socket           the BluetoothSocket
   * @return false if the device is unknown, true otherwise
   */
  public boolean onDeviceConnected(String bluetoothAddress, BluetoothSocket socket) {
    ActiveConnection    conn;
    ActiveConnection    prevConn;
    PendingConnection   pndConn;
    ConnectType         connectType;

    synchronized(activeConnections) {

      // first make sure we are connecting with a known device
      pndConn = pendingConnections.get(bluetoothAddress);
      // Returns without touching the socket; the caller still owns it.
      if (pndConn == null) {
        logger.warn("Ignoring unknown device " + bluetoothAddress);
        return false;
      }

      // capture the connect type for this bluetooth address
      connectType = pndConn.connectType;
      // PAIRING intents are one-shot. PERSISTENT ones stay, so later sockets from the same address
      // are accepted again.
      if (connectType == ConnectType.PAIRING) {
        logger.debug("Removing pairing connection after first connection");
        pendingConnections.remove(bluetoothAddress);
      }

      // A pending entry with no config falls back to the manager default.
      ConnectionConfig config = pndConn.config != null ? pndConn.config : defaultConfig;
      conn = new ActiveConnection(bluetoothAddress, socket, appContext, config);
      // Replaces the map entry for this address; an earlier ActiveConnection is disconnected below,
      // outside the lock.
      prevConn = activeConnections.put(bluetoothAddress, conn);
    }
    if (prevConn != null) {
      prevConn.disconnect();
    }

    logger.info("onDeviceConnected " + bluetoothAddress + " - " + connectType);

    if (callback == null) throw new IllegalArgumentException("callback is null");

    // Startup this new connection
    synchronized (conn.lock) {
      conn.callback = callback;
    }
    InputStream inputStream;
    OutputStream outputStream;
    try {
      inputStream = conn.socket.getInputStream();
      outputStream = conn.socket.getOutputStream();
    } catch (IOException e) {
      conn.logger.error("Error setting up connection.", e);
      // Still returns true: the device is known, even though setup stopped here. The connection
      // is dropped from activeConnections and disconnected.
      dropConnection(conn);
      return true;
    }
    HostConfiguration hostConfiguration =
        DeviceProfileRegistries.getInstance(conn.context).hostConfiguration;
    // With no HostConfiguration, GFDI is never opened, yet the method still reports the device as
    // known.
    if (hostConfiguration == null) {
      conn.logger.error("Failed to start GFDI device. No HostConfiguration available");
      dropConnection(conn);
    } else {
      DeviceManager manager = DeviceManager.register(conn.context, conn.address, 2);
      HandshakeCallback handshakeCallback = new HandshakeCallback(conn, manager);
      GfdiDeviceCompat.INSTANCE.open(inputStream, outputStream, conn.address, hostConfiguration,
          new GfdiOpenListener(conn, manager, handshakeCallback),
          new GfdiFailureListener(conn, manager));
    }

    return true;
  }

  private void dropConnection(ActiveConnection conn) {
    synchronized (activeConnections) {
      if (activeConnections.get(conn.address) == conn) {
        activeConnections.remove(conn.address);
      }
    }
    conn.disconnect();
  }


  // PendingConnection ===========================================================================

  /**
   * Pending connections record the intent of the next connection to a peer device.
   */
  public static class PendingConnection {
    @NonNull public final ConnectType connectType;
    @Nullable public final ConnectionConfig config;

    public PendingConnection(@NonNull ConnectType type, @Nullable ConnectionConfig config) {
      this.connectType = type;
      this.config = config;
    }
  }

  public enum ConnectType {
    /**
     * The connection will be used as an ongoing connection.
     */
    PERSISTENT,

    /**
     * The connection will be used to complete pairing of the device.
     */
    PAIRING
  }

}
