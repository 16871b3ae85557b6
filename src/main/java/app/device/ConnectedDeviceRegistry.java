/*
 * Keeps connected devices in a concurrent map keyed by MAC address and answers profile and
 * capability queries from it. Lookups by MAC skip null or empty addresses and return null when
 * nothing matches. The scans over all devices skip any device whose profile is null. GdiClient
 * reaches this registry through its connection manager's deviceStore for getProfile and
 * getCapability.
 */
package app.device;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.datatypes.capabilities.CapabilitiesRegistry;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectedDeviceRegistry implements CapabilitiesRegistry {
    /**
     * Keyed by MAC address. ConcurrentHashMap rejects null keys, which is why every MAC lookup
     * below checks TextUtils.isEmpty first.
     */
    @NonNull
    public final ConcurrentHashMap<String, ConnectedDevice> remoteDevices = new ConcurrentHashMap<>();
    public final org.slf4j.Logger logger;

    public ConnectedDeviceRegistry() {
        this.logger = org.slf4j.LoggerFactory.getLogger("GDI#ConnectedDeviceRegistry");
    }

    @NonNull
    public final DeviceProfile[] findProfilesByUnitId(long unitId) {
        // Returns an empty array, never null, when no profile has the given unit id. If two
        // devices share a unit id, both profiles appear.
        ArrayList<DeviceProfile> result = new ArrayList<>();
        for (ConnectedDevice remoteDevice : this.remoteDevices.values()) {
            DeviceProfile profile = remoteDevice.getProfile();
            if (profile != null && profile.getUnitId() == unitId) {
                result.add(remoteDevice.getProfile());
            }
        }
        return result.toArray(new DeviceProfile[0]);
    }

    @Nullable
    public final DeviceProfile getProfileByMac(@Nullable String macAddress) {
        ConnectedDevice device = null;
        if (!TextUtils.isEmpty(macAddress)) {
            device = this.remoteDevices.get(macAddress);
        }

        return device != null ? device.getProfile() : null;
    }

    public final ArrayList<DeviceProfile> getConnectedProfiles() {
        // Builds a new list on each call, so callers may change it without touching the registry.
        ArrayList<DeviceProfile> profiles = new ArrayList<>();
        for (ConnectedDevice device : this.remoteDevices.values()) {
            if (device.getProfile() != null) {
                profiles.add(device.getProfile());
            }
        }

        return profiles;
    }

    public final void unregister(@Nullable String macAddress) {
        // Null, empty or unknown MAC addresses are ignored, and the debug line is written only
        // when an entry was actually removed.
        if (!TextUtils.isEmpty(macAddress)) {
            if (this.remoteDevices.remove(macAddress) != null) {
                this.logger.debug("Unregistered remote device proxy: macAddress=" + macAddress);
            }
        }
    }

    @Override
    @Nullable
    public final <T> T getCapability(@Nullable String macAddress, Class<T> caps) {
        if (!TextUtils.isEmpty(macAddress)) {
            ConnectedDevice device = this.remoteDevices.get(macAddress);
            if (device != null) {
                return device.getCapability(caps);
            }
        }

        return null;
    }
}
