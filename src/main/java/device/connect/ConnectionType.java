package device.connect;

/**
 * Why a device connection is made: to pair the device, to keep a paired device connected, or to
 * probe a device briefly. A persistent connection requires a bond.
 */
public enum ConnectionType {
    PAIRING,
    PERSISTENT,
    PROBE
}
