/*
 * Contract for device states, each saying whether it counts as active.
 */
package app.device.state;

public interface DeviceState {
    boolean isActive();
}
