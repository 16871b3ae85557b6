package app.device3;

/**
 * A proxy for one remote device, kept in the connected-device registry by its MAC address; it
 * forwards the app's sync state to the device.
 */
public interface RemoteDeviceProxy extends SyncStateListener {
}
