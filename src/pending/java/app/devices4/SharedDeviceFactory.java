package app.devices4;

import app.sharing.SharedDeviceSourceHolder;

/**
 * Adds nothing to SharedDeviceSourceHolder and only forwards the source to it.
 */
public final class SharedDeviceFactory extends SharedDeviceSourceHolder {
  public SharedDeviceFactory(SharedDeviceSource deviceSource) {
    super(deviceSource);
  }
}
