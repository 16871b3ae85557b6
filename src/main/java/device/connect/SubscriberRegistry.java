package device.connect;

import android.content.Context;

import utils.AppUtils;
import app.device.ClientConfiguration;

import ble.connection.GattClient;

import com.garmin.device.realtime.RealTimeDataManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SubscriberRegistry {
  public static final ConcurrentHashMap<UUID, SubscriberFactory> factories = new ConcurrentHashMap<>();

  /**
   * Registers the factory of the subscriber that should be instantiated when a particular service
   * UUID is found on a device.
   *
   * @param uuid      - Service UUID that should trigger instantiation of the subscriber
   * @param factory   - a factory that can instantiate a new subscriber for a client configuration
   */
  public static void registerFactory(UUID uuid, SubscriberFactory factory) {
    if (uuid == null) {
      throw new IllegalArgumentException("uuid is null");
    }
    factories.put(uuid, factory);
  }

  public static Subscriber createSubscriberFor(Context context, UUID uuid, ClientConfiguration config, GattClient gattClient) {
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }
    if (config == null) {
      throw new IllegalArgumentException("configuration is null");
    }
    if (gattClient == null) {
      throw new IllegalArgumentException("gatt is null");
    }

    // no subscriber for the primary service while no real-time data listeners are registered
    if (ServiceUuids.PRIMARY_SERVICE.equals(uuid)) {
      AppUtils.getRealTimeManager();
      if (RealTimeDataManager.INSTANCE.listRealTimeDataListeners().isEmpty()) {
        return null;
      }
    }

    SubscriberFactory clazz = factories.get(uuid);
    return (clazz != null)
        ? clazz.create(context, config, gattClient)
        : null;
  }

}
