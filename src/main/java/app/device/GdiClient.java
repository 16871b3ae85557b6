/*
 * Holds the process-wide client that sets up device communication and answers profile and
 * capability queries by MAC address. clientConfig must be set before createInstance, which builds
 * the single instance under instanceLock; getInstance returns that instance and throws until it
 * exists. The constructor registers subscriber factories keyed by service UUID and then the
 * keep-alive factory. It then creates the connection manager, whose deviceStore, a
 * ConnectedDeviceRegistry, serves getProfile and getCapability.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.android.gfdi.DefaultAuthStateCallback;
import com.garmin.android.gfdi.framework.GfdiServiceSubscriber;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.datatypes.capabilities.CapabilitiesRegistry;

import java.util.UUID;

import app.connection.ConnectionManager;
import app.dispatch3.MultiLinkLog;
import app.dive.factory.HandlerFactory;
import app.galmerel.DiveDeviceDelegate;
import app.keepalive.KeepAliveFactory;
import app.keepalive.KeepAliveSession;
import app.util5.AppHelpers;
import device.connect.ServiceUuids;
import device.connect.SubscriberRegistry;
import device.multilink.MultiLinkRegistry;

public final class GdiClient implements CapabilitiesRegistry {
  public static final boolean enabled = true;

  public final ConnectionManager connectionManager;

  public static final org.slf4j.Logger logger =  org.slf4j.LoggerFactory.getLogger("GDI#Gdi");

  public DiveDeviceDelegate diveDeviceDelegate;

  /**
   * Guards both reading and creating the instance, so two threads calling createInstance at once
   * build only one client.
   */
  @NonNull
  public static final byte[] instanceLock = new byte[0];
  public static GdiClient instance = null;
  public static ClientConfiguration clientConfig = null;

  @NonNull
  public static GdiClient getInstance() {
    synchronized (instanceLock) {
      if (instance==null) throw new IllegalStateException("Cannot access Gdi without supplying GdiClientConfiguration and Context");
      return instance;
    }
  }

  /**
   * Later calls return the existing client and ignore their context. If the constructor throws,
   * instance stays null and the next call tries again.
   */
  public static GdiClient createInstance(Context context) {
    synchronized (instanceLock) {
      if (instance==null) {
        if (clientConfig==null) {
          logger.error("GdiClientConfiguaration has not bee set.");
          throw new IllegalStateException("App must call initialize or setClientConfig before accessing Gdi");
        }

        instance= new GdiClient(context,clientConfig);

        // Runs only on the call that created the client, after instance has been set.
        AppHelpers.ensureRealtimeServices(clientConfig);
      }

      return instance;
    }
  }

  public GdiClient(Context context, @NonNull ClientConfiguration configuration) {
      logger.debug("initialize start");

      BluetoothAdapter.getDefaultAdapter();
      SubscriberRegistry.registerFactory(MultiLinkLog.SERVICE_UUID, new HandlerFactory(1));

      // Each dedicated UUID gets its own subscriber factory. The pairing service is combined with
      // the advertising and profile ids, and every other UUID with the config and file-transfer
      // services.
      for(UUID uuid: configuration.getDedicatedGfdiServiceUuids()) {

        if(ServiceUuids.PAIRING_SERVICE.equals(uuid)) {
          SubscriberRegistry.registerFactory(ServiceUuids.PAIRING_SERVICE, new GfdiServiceSubscriber.Creator(ServiceUuids.PAIRING_SERVICE,
                  ServiceUuids.ADVERTISING_ID, ServiceUuids.PROFILE_ID));
        } else {
          SubscriberRegistry.registerFactory(uuid, new GfdiServiceSubscriber.Creator(uuid,
                  ServiceUuids.CONFIG_SERVICE, ServiceUuids.FILE_TRANSFER_SERVICE));
        }
      }

      SubscriberRegistry.registerFactory(ServiceUuids.PRIMARY_SERVICE, new HandlerFactory(0));
      // The configured retry count is handed to the keep-alive factory below.
      int maxRetries = configuration.getMaxRetries();
      // Reading the field makes sure KeepAliveSession is initialized before its factory is registered.
      org.slf4j.Logger keepAliveLog = KeepAliveSession.LOG;
      KeepAliveFactory keepAliveFactory = new KeepAliveFactory(maxRetries);
      // Keep-alive factory is registered under id 22.
      MultiLinkRegistry.activeShims.put(22, keepAliveFactory);

      // Created only after every factory above has been registered.
      this.connectionManager = new ConnectionManager(context,configuration);

      AuthRegistry.getInstance().addCallback(new DefaultAuthStateCallback(context));

      logger.debug("initialize end");
  }

  public final DeviceProfile getProfile(String macAddress) {
      ConnectedDeviceRegistry registry = this.connectionManager.deviceStore;
      return registry.getProfileByMac(macAddress);
  }

  @Override
  @Nullable
  public final <T> T getCapability(@Nullable String macAddress, Class<T> caps) {
      // Returns null for a null or empty MAC before reaching the registry, which repeats the same
      // check.
      if (TextUtils.isEmpty(macAddress)) return null;

      return this.connectionManager.deviceStore.getCapability(macAddress, caps);
  }

}
