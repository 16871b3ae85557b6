package device.connect;

import android.content.Context;

import app.device.ClientConfiguration;

import ble.connection.GattClient;

public interface SubscriberFactory {

  /**
   * Creates the {@linkplain Subscriber} that services a service found on a connected device.
   *
   * @param context    Application context.
   * @param config     Client configuration.
   * @param gattClient The low-level Bluetooth connection object of the device.
   * @return A new subscriber instance.
   */
  Subscriber create(Context context, ClientConfiguration config, GattClient gattClient);
}
