package device.connect;

import java.util.UUID;

public interface Subscriber {

  /**
   * Method invoked after the BLE services of a device have been discovered. The given UUID is
   * the UUID that was matched to this subscriber.
   *
   * @param uuid UUID of the service this subscriber is used for.
   * @return True if the initialization was successful, and false otherwise.
   */
  boolean initialize(UUID uuid, UUID[] uuids);

  /**
   * Method invoked when the connection to the device has been terminated or has failed.
   */
  void onDeviceDisconnect();

  /**
   * By default, subscribers are initialized immediately after BLE services have been discovered.
   *
   * In some cases, however, this should be delayed until after the GFDI handshake completes.
   * Return `true` to delay service.
   */
  default boolean delayStartUntilAfterHandshake() {
    return false;
  }
}
