/*
 * Describes a connected device by its MAC address, handshake state, profile and capability lookup
 * by class.
 */
package app.device;

import com.garmin.device.datatypes.DeviceProfile;

public interface ConnectedDevice {
    String getMacAddress();
    boolean isHandshakeCompleted();
    DeviceProfile getProfile();
    <T> T getCapability(Class<T> clazz);
}
