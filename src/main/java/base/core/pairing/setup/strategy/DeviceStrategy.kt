package base.core.pairing.setup.strategy

/**
 * A device-specific pairing strategy, named by class in the device type table and created by
 * reflection; [T] is the result it produces.
 */
interface DeviceStrategy<T>
