/*
 * Keeps one DeviceConnection per MAC address and takes it from the connection request through
 * service discovery to subscriber start-up. connect decides, under the lock on the map, whether to
 * reuse, replace or refuse the stored entry, and then starts the BLE link after leaving the lock.
 * As the ConnectionListener added to each BleConnection, this class receives onServicesDiscovered,
 * narrows the device's services and passes them to initSubscribers. That method creates
 * subscribers through SubscriberRegistry and registers a SubscriberConnectionListener for each one
 * with GdiClient's ConnectionManager. onConnectionError turns error codes into
 * ConnectionFailureReason values for the stored callbacks.
 */
package device.connect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.adapters.MultiAdapter;
import app.bluetooth2.BluetoothUtils;
import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailureReason;
import app.connection.ConnectionManager;
import app.device.ClientConfiguration;
import app.device.GdiClient;
import app.rensalia.proto.GuidMismatchCheck;

import ble.connection.BleConnection;
import ble.connection.ConnectionListener;
import ble.connection.GattClient;

import com.airbnb.lottie.IntEnumHelpers;
import com.garmin.android.gfdi.framework.GfdiServiceSubscriber;

import device.multilink.MultiLinkDeviceManager;

import app.util5.GeneralUtils;

import app.dispatch3.MultiLinkLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages Bluetooth LE connections to devices and creates the subscribers for the services
 * discovered on them.
 * <p>
 * Connections are made through
 * {@link #connect(String, boolean, ConnectionType, ConnectionCallbacks, ClientConfiguration)} with
 * one of the connection types {@link ConnectionType#PAIRING}, {@link ConnectionType#PERSISTENT}
 * or {@link ConnectionType#PROBE}, and severed with {@link #disconnect}.
 */
public final class DeviceConnectionManager implements ConnectionListener {
  public final Context context;
  public final MultiAdapter callback;
  public final Logger log;
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Static, so it is shared with every DiscoveryConnectionCallbacks, which removes a MAC from it
   * on each terminal outcome.
   */
  public static final ConcurrentHashMap<String, ConnectionCallbacks> activeMacs = new ConcurrentHashMap<>();
  /**
   * DiscoveryConnectionCallbacks schedules its handshake timeout on the timer held here.
   */
  public static final AtomicReference<Timer> connectionTimer = new AtomicReference<>(null);

  // connections by MAC address; guarded by synchronizing on the map itself
  public final HashMap<String, DeviceConnection> connections = new HashMap<>();

  public long sequence = 0;

  public DeviceConnectionManager(Context context, MultiAdapter callback) {
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }
    if (callback == null) {
      throw new IllegalArgumentException("callback is null");
    }
    log = LoggerFactory.getLogger(GeneralUtils.describeObject("", "", null, -1L, this));
    // The application context is kept rather than the one passed in, so the stored context
    // outlives the component that created the manager.
    this.context = context.getApplicationContext();
    this.callback = callback;
  }

  /**
   * Connect to a device over Bluetooth, reusing or replacing an existing connection to it.
   */
  public void connect(
               String macAddress, boolean secure, ConnectionType type, ConnectionCallbacks callbacks, ClientConfiguration config) {
    DeviceConnection connection;
    // The whole reuse, replace or refuse decision runs under this lock, so two concurrent requests
    // for one MAC cannot both create a connection.
    synchronized (this.connections) {
      connection = this.connections.get(macAddress); // check cache first

      // When pairing or probing while a connection is still up, replace or refuse that connection.

      if (connection != null &&
          (type == ConnectionType.PAIRING || type == ConnectionType.PROBE) && connection.bleConnection.getState() != 4) {
        // PAIRING over a live PROBE: the old entry is removed, the manager is detached from its
        // link, the link is terminated, and the old callback receives state -3 with the old type.
        // Setting connection to null then makes the block below open a fresh BleConnection.
        if (type == ConnectionType.PAIRING && connection.connectionType == ConnectionType.PROBE) { // unlink the prior probe connection
          log.info("upgrading connection to pairing for [" + macAddress + "]");
          DeviceConnection prevConnection = connections.remove(macAddress);
          if (null != prevConnection) {
            if (prevConnection.manager != null) {
              prevConnection.bleConnection.callbacks.remove(prevConnection.manager);
            }
            prevConnection.bleConnection.terminate();
            prevConnection.callback.onConnectionStateChanged(prevConnection.bleConnection.macAddress,
                -3, prevConnection.connectionType);
          }
          connection = null; // fall through to connect with new parameters
        } else if (type == ConnectionType.PAIRING && connection.connectionType == ConnectionType.PERSISTENT) {
          // PAIRING over a live PERSISTENT tears down in the same way; only the log level differs.
          log.warn("downgrading connection to pairing for [" + macAddress + "]");
          DeviceConnection prevConnection = connections.remove(macAddress);
          if (null != prevConnection) {
            if (prevConnection.manager != null) {
              prevConnection.bleConnection.callbacks.remove(prevConnection.manager);
            }
            prevConnection.bleConnection.terminate();
            prevConnection.callback.onConnectionStateChanged(prevConnection.bleConnection.macAddress,
                -3, prevConnection.connectionType);
          }
          connection = null; // fall through to connect with new parameters
        } else {
          // Every other case reaching here is refused with nothing changed. That covers PAIRING
          // over a live PAIRING entry and PROBE over any live entry.
          String message = type + " connection should not be in progress";
          callbacks.onConnectingFailure(macAddress, ConnectionFailureReason.CONNECTION_ALREADY_IN_PROGRESS, message);
          return;
        }
      }

      // upgrade an existing connection to persistent
      if (connection != null && type == ConnectionType.PERSISTENT && connection.connectionType != type) {
        // The upgrade keeps the existing BleConnection but wraps it with the new callbacks and
        // config. The old callback is not notified. An existing entry that is already PERSISTENT
        // skips this block, so a repeated PERSISTENT request keeps the old callbacks and config.
        log.info("upgrading connection to persistent for [" + macAddress + "]");

        ConnectionType oldType = connection.connectionType;
        ClientConfiguration oldConfig = connection.config;

        connection = new DeviceConnection(this, connection.bleConnection, callbacks, type, config);
        connections.put(macAddress, connection);

        // Only a PAIRING-to-PERSISTENT upgrade compares configs, and a difference resets the link.
        // A PROBE being upgraded keeps its link whatever its config was. config must not be null
        // here.
        if (oldType == ConnectionType.PAIRING && !config.equals(oldConfig)) {
          log.warn("different config between pairing and persistent, must disconnect and reconnect.\n" +
              "oldConfig=" + oldConfig.toString() + "\n" +
              "newConfig=" + config.toString());
          connection.bleConnection.reset();
        }
      }

      // Opens a new BleConnection when nothing is stored, when a branch above cleared the entry,
      // or when the stored link's state is 4. A stored upgrade at state 4 is overwritten here.
      if (connection == null || connection.bleConnection.getState() == 4) {
        connection = new DeviceConnection(this, new BleConnection(this.context, macAddress, secure), callbacks, type, config);
        connections.put(macAddress, connection);
      }
    }

    // Try to connect to the device.

    if (BluetoothUtils.isBluetoothEnabled(context) && connection.bleConnection.getState() == 1) {
      // The connect is only started when Bluetooth is enabled and the link's state is 1. In any
      // other state this call returns without starting it. An IllegalStateException is logged and
      // not reported to the callbacks.
      try {
        connection.bleConnection.connect();
      } catch (IllegalStateException ise) {
        log.error("failed to ble connect", ise);
      }
    }
  }

  /**
   * The entry is removed even when its link is at state 4, but then the method returns false. It
   * returns true only when a stored link in another state was terminated. The callbacks are not
   * notified here.
   */
  public boolean disconnect(String macAddress) {
    DeviceConnection connection;
    synchronized (this.connections) {
      connection = this.connections.remove(macAddress);
    }
    if (connection != null && connection.bleConnection.getState() != 4) {
      connection.bleConnection.terminate();
      return true;
    }
    return false;
  }

  /**
   * Invoked after BLE services have been discovered on a connection. The appropriate subscribers
   * are spawned for any service that is recognized.
   */
  @Override
  public void onServicesDiscovered(BleConnection bleConnection, GattClient gattClient) {
    DeviceConnection connection;
    // Discovery events for a MAC that is no longer stored, for example after disconnect, are
    // dropped.
    synchronized (connections) {
      connection = connections.get(bleConnection.macAddress);
    }
    if (connection == null) {
      return;
    }

    Collection<UUID> serviceUuids = gattClient.getServices();

    // keep only the services that may be handled by a subscriber
    final Set<UUID> availableUuids = getAvailableUuids(serviceUuids);

    // choose which UUID (device type) we are connecting to
    if (connection.connectionType == ConnectionType.PROBE) {
      // first check explicitly-defined service UUIDs
      Set<UUID> explicitUuids = new HashSet<UUID>(connection.config.getDedicatedGfdiServiceUuids());
      // If several dedicated UUIDs are present and registered, the one chosen follows HashSet
      // iteration order, not the order in the config.
      explicitUuids.retainAll(availableUuids);
      UUID bestUuid = null;
      for (UUID uuid : explicitUuids) {
        if (SubscriberRegistry.factories.containsKey(uuid)) {
          bestUuid = uuid;
          log.debug("probing device on GFDI service [" + bestUuid + "]");
          break;
        }
      }
      // next check Multi-Link service
      if (bestUuid == null && SubscriberRegistry.factories.containsKey(MultiLinkLog.SERVICE_UUID)) {
        // Multi-Link is only the fallback when no dedicated GFDI service has a registered factory.
        bestUuid = MultiLinkLog.SERVICE_UUID;
        log.debug("probing device on Multi-Link service");
      }
      // else, this device isn't usable for us
      if (bestUuid == null) {
        // DiscoveryConnectionCallbacks reports this reason to its listener as a non-Garmin device.
        log.warn("no GFDI compatible services on this device");
        connection.bleConnection.terminate();
        connection.callback.onConnectingFailure(gattClient.getMacAddress(), ConnectionFailureReason.BLE_NO_SERVICE_SUBSCRIBER, null);
        return;
      }
      // A probe starts exactly one subscriber, on the chosen service.
      Set<UUID> probeUuids = Collections.singleton(bestUuid);
      initSubscribers(connection, gattClient, probeUuids);
    } else {
      // PAIRING and PERSISTENT connections start a subscriber for every available service that
      // yields one.
      initSubscribers(connection, gattClient, availableUuids);
    }
  }

  /**
   * Returns an empty set for null or empty input. When the legacy service is present, it returns a
   * copy of all services unfiltered. Otherwise it keeps heart rate, pairing, custom and any
   * registered UUID. UUIDs without a factory can still be returned; initSubscribers skips them
   * because no subscriber is created.
   */
  private Set<UUID> getAvailableUuids(Collection<UUID> serviceUuids) {
    Set<UUID> registeredUuids = new HashSet<>(SubscriberRegistry.factories.keySet());
    if (serviceUuids == null || serviceUuids.isEmpty()) {
      return Collections.emptySet();
    }
    if (serviceUuids.contains(ServiceUuids.LEGACY_SERVICE))
      return new HashSet<>(serviceUuids);

    Set<UUID> availableUuids = new HashSet<UUID>();
    if (serviceUuids.contains(ServiceUuids.HEART_RATE_SERVICE)) {
      availableUuids.add(ServiceUuids.HEART_RATE_SERVICE);
    }
    for (UUID uuid : serviceUuids) {
      // service UUID pattern
      String uuidString = uuid.toString().toUpperCase();
      if (uuidString.startsWith("") && uuidString.endsWith("")) {
        availableUuids.add(uuid);
      }
      // or just do exact lookup for these
      else if (uuid.equals(ServiceUuids.PAIRING_SERVICE)) {
        availableUuids.add(uuid);
      } else if (uuid.equals(ServiceUuids.CUSTOM_SERVICE)) {
        availableUuids.add(uuid);
      }
    }
    // also do registered subscribers
    for (UUID uuid : serviceUuids) {
      // Adds each discovered service that has a factory registered in SubscriberRegistry.
      if (registeredUuids.contains(uuid)) {
        availableUuids.add(uuid);
      }
    }
    return availableUuids;
  }

  /**
   * Handles any connection errors during the initial Bluetooth Connection process
   *
   * @param bleConnection - BLE connection causing the error
   * @param errorCode     - Error code reported by the connection, mapped to a
   *                      {@link ConnectionFailureReason}.
   */
  @Override
  public void onConnectionError(BleConnection bleConnection, int errorCode) {
    ConnectionFailureReason reason;
    // Values without a case, including 9, fall to UNKNOWN_ERROR.
    switch (IntEnumHelpers.a(errorCode)) {
      case 0:
        reason = ConnectionFailureReason.BLE_NOT_AVAILABLE;
        break;
      case 1:
        reason = ConnectionFailureReason.BLE_SCAN_FAILURE;
        break;
      case 2:
        reason = ConnectionFailureReason.BLE_SCAN_TIMEOUT;
        break;
      case 3:
        reason = ConnectionFailureReason.BLE_NULL_GATT_HANDLE;
        break;
      case 4:
        reason = ConnectionFailureReason.BLE_CONNECT_GATT_TIMEOUT;
        break;
      case 5:
        reason = ConnectionFailureReason.BLE_CONNECTION_STATE_FAILURE;
        break;
      case 6:
        reason = ConnectionFailureReason.AUTHENTICATION_EXCEPTION;
        break;
      case 7:
        reason = ConnectionFailureReason.BLE_DISCOVER_SERVICE_FAILURE;
        break;
      case 8:
        reason = ConnectionFailureReason.BLE_SERVICE_DISCOVERY_TIMEOUT;
        break;
      case 10:
        reason = ConnectionFailureReason.BLE_PREMATURE_DISCONNECT;
        break;
      case 11:
        reason = ConnectionFailureReason.SYSTEM_BONDING_LOST;
        break;
      case 12:
        reason = ConnectionFailureReason.CREATE_BOND_FAILURE;
        break;
      default:
        reason = ConnectionFailureReason.UNKNOWN_ERROR;
        break;
    }

    final String macAddress = bleConnection.macAddress;
    DeviceConnection connection;

    synchronized (this.connections) {
      // Errors for connections no longer stored are dropped without a callback.
      connection = this.connections.get(macAddress);
    }
    if (connection != null) {
      String info = null;
      // Only a premature disconnect adds an info message, naming the connection type.
      if (reason == ConnectionFailureReason.BLE_PREMATURE_DISCONNECT) {
        info = connection.connectionType + " connection disconnected unexpectedly";
      }

      // ignore bond lost in pairing case
      if (connection.connectionType == ConnectionType.PAIRING && reason == ConnectionFailureReason.SYSTEM_BONDING_LOST) {
        // During PAIRING a lost bond is only logged. Every other combination reaches the stored
        // callback.
        log.warn("ignoring bond lost during pairing: " + connection.bleConnection.macAddress + " " + Build.MANUFACTURER + " " + Build.MODEL);
      } else {
        connection.callback.onConnectingFailure(macAddress, reason, info);
      }
    }
  }

  /**
   * For each UUID it creates a subscriber through SubscriberRegistry; it gets null when no factory
   * exists, or for the primary service while no real-time listeners are registered. Each
   * subscriber's listener is registered before any start, so a delayed subscriber can later start
   * from onDeviceConnected. The first failed initialize resets the link, reports
   * BLE_SUBSCRIBER_INIT_FAILED and stops the loop.
   */
  public void initSubscribers(DeviceConnection connection, GattClient gattClient, Set<UUID> uuids) {
    final ConnectionManager connectionManager = GdiClient.getInstance().connectionManager;
    String mac = gattClient.getMacAddress();

    // Only an immediately started subscriber clears this flag. A set that produces only delayed
    // subscribers therefore ends in the no-subscriber failure below.
    boolean noSubscribers = true;
    for (UUID uuid : uuids) {
      Subscriber subscriber = SubscriberRegistry.createSubscriberFor(context, uuid, connection.config, gattClient);
      if (subscriber != null) {
        final List<UUID> uuidList = gattClient.getCharacteristics(uuid);
        // These are the characteristic UUIDs returned for the service. The same array goes to the
        // listener and to initialize.
        final UUID[] serviceUuids = uuidList.toArray(new UUID[uuidList.size()]);

        SubscriberConnectionListener connectionListener = new SubscriberConnectionListener(
            this, mac, subscriber, connectionManager, uuid, serviceUuids);
        connectionManager.addListener(connectionListener);

        if (subscriber.delayStartUntilAfterHandshake()) {
          log.trace("delaying start of subscriber for service " + uuid + " until handshake completes");
        } else {
          GuidMismatchCheck gmc;
          // Worked choices: PAIRING skips the GUID check; PERSISTENT with auto-reconnect
          // overwrites a mismatch; PERSISTENT without it, PROBE and any other type only notify.
          switch (connection.connectionType) {
            case PAIRING:
              gmc = GuidMismatchCheck.SKIP_GUID_CHECK;
              break;
            case PERSISTENT:
              if (connection.config.getAutoReconnect()) {
                gmc = GuidMismatchCheck.AUTO_OVERWRITE_MISMATCH;
              } else {
                gmc = GuidMismatchCheck.NOTIFY_MISMATCH;
              }
              break;
            case PROBE:
              gmc = GuidMismatchCheck.NOTIFY_MISMATCH;
              break;
            default:
              gmc = GuidMismatchCheck.NOTIFY_MISMATCH;
          }
          // Only these two subscriber types receive the chosen check; any other subscriber starts
          // without it.
          if (subscriber instanceof GfdiServiceSubscriber) {
            ((GfdiServiceSubscriber) subscriber).setGuidMismatchCheck(gmc);
          } else if (subscriber instanceof MultiLinkDeviceManager) {
            ((MultiLinkDeviceManager) subscriber).guidMismatchCheck = gmc;
          }

          log.debug("initializing subscriber [" + subscriber.getClass().getSimpleName() + "], conn type [" + connection.connectionType + "], guid check [" + gmc + "]");
          boolean isInitialized = subscriber.initialize(uuid, serviceUuids);
          if (!isInitialized) {
            log.warn("initialize subscriber [" + subscriber.getClass().getSimpleName() + "] failed");
            // The manager is detached before the reset, so this link sends no further events to
            // the manager.
            connection.bleConnection.callbacks.remove(this);
            connection.bleConnection.reset();
            connection.callback.onConnectingFailure(gattClient.getMacAddress(), ConnectionFailureReason.BLE_SUBSCRIBER_INIT_FAILED, null);
            return;
          }
          noSubscribers = false;
        }
      }
    }
    // Probe connections skip this trace dump, since they were given a single chosen service.
    if (noSubscribers && connection.connectionType != ConnectionType.PROBE) {
      // log the services seen, registered and filtered to explain the missing subscribers
      Collection<UUID> gattServices = gattClient.getServices();
      for (UUID gattService : gattServices) {
        log.trace("Device GATT: " + gattService.toString());
      }
      Set<UUID> appServices = new HashSet<>(SubscriberRegistry.factories.keySet());
      for (UUID appService : appServices) {
        log.trace("App Registered: " + appService.toString());
      }
      for (UUID filterService : uuids) {
        log.trace("Filtered: " + filterService.toString());
      }
    }
    if (noSubscribers) {
      log.warn("no subscribers found for any services");
      connection.bleConnection.reset();
      connection.callback.onConnectingFailure(gattClient.getMacAddress(), ConnectionFailureReason.BLE_NO_SERVICE_SUBSCRIBER, null);
      return;
    }
    log.info("subscribers found");
    // DiscoveryConnectionCallbacks starts its handshake timer when it receives this call.
    connection.callback.onConnectionSuspended(gattClient.getMacAddress());
  }

  public void reconnectPersistent() {
    HashSet<DeviceConnection> connectionsCopy;
    synchronized (connections) {
      // Copies the entries under the lock because connect takes the same lock and may replace
      // entries while the loop runs.
      connectionsCopy = new HashSet<>(connections.values());
    }
    for (DeviceConnection connection : connectionsCopy) {
      if (connection.connectionType == ConnectionType.PERSISTENT) {
        // Reconnects with secure set to false whatever the original request used. This matters
        // when a state-4 entry is replaced by a new BleConnection.
        this.connect(connection.bleConnection.macAddress,
            false, connection.connectionType, connection.callback, connection.config);
      }
    }
  }

}
