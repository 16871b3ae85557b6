package app.devices4;

/**
 * Adds nothing to app.sharing.SharedDeviceSource and only forwards the source to it.
 */
public final class SharedDeviceFactory extends app.sharing.SharedDeviceSource {
  public SharedDeviceFactory(SharedDeviceSource deviceSource) {
    super(deviceSource);
  }
}
