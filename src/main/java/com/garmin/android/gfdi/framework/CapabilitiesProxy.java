/*
 * Resolves capability objects for one connected device, identified by MAC address and connection
 * type, through a class-keyed registry guarded by a shared lock. Subclasses supply the device
 * profile and a logging tag and can answer lookups through the childGetCapability hook.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CapabilitiesProxy {
    /**
     * Guards the capability map; subclasses can synchronize on it too, and it stays held while
     * childGetCapability runs.
     */
    protected final byte[] lock = new byte[0];
    private final HashMap<Class<?>, Object> mCapabilities = new HashMap<>();
    protected final int mConnectionType;
    protected final String mMacAddress;
    protected final Logger mLogger;

    @Nullable
    public abstract DeviceProfile getProfile();

    public abstract String getTag();

    public CapabilitiesProxy(@NonNull String macAddress, int conType) {
        this.mMacAddress = macAddress;
        this.mConnectionType = conType;
        // getTag runs during construction, before subclass fields are assigned, so an override
        // must not depend on them.
        this.mLogger = LoggerFactory.getLogger(getTag());
    }

    /**
     * Default hook with no capabilities; it is consulted only after an exact-class miss in the
     * map.
     */
    public <T> T childGetCapability(@NonNull Class<T> cls) {
        return null;
    }

    // Falls back to this proxy itself, then to any registered capability of a compatible type
    public final <T> T getCapability(@NonNull Class<T> cls) {
        T result = null;
        synchronized (this.lock) {
            // The first step is an exact key match, so a capability registered under an interface
            // is found directly by that interface.
            result = (T) this.mCapabilities.get(cls);
            if (result == null) {
                result = childGetCapability(cls);
            }
            if (result == null && cls.isInstance(this)) {
                return (T) this;
            }
            if (result == null) {
                // HashMap iteration order is unspecified, so if several registered values match,
                // which one is returned is not fixed.
                for (Object next : this.mCapabilities.values()) {
                    if (cls.isInstance(next)) {
                        result = (T) next;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public final <T> void setGenericCapability(@NonNull Class<T> cls, T t) {
        synchronized (this.lock) {
            // Replaces any earlier value for the same class; storing null makes the exact lookup
            // miss, so the later fallbacks apply.
            this.mCapabilities.put(cls, t);
        }
    }

    public final int getConnectionType() {
        return this.mConnectionType;
    }

    @NonNull
    public final String getMacAddress() {
        return this.mMacAddress;
    }
}
