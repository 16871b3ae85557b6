/*
 * Wraps a DeviceEventListener for one MAC address and records discovery results in the shared
 * ConnectionManager before forwarding them. A Garmin profile is stored in discoveredProfiles and
 * handed to the delegate through a runnable posted to the main thread. A non-Garmin result adds
 * the address to the persisted BLE blacklist, which pairDevice clears. Listeners may wrap one
 * another in a chain that invokeWithFallback and hasFallbackListener walk down to the innermost
 * delegate.
 */
package app.connection;

import android.content.Context;

import com.garmin.device.datatypes.DeviceProfile;

import app.dispatch3.DispatchRunnable;
import app.logs.stats.ObjectFactory;
import app.support2.TaggedHolder;

import device.connect.DeviceEventListener;

import java.util.Set;

/**
 * Delegating listener that records discovery results in the connection manager
 * before forwarding them.
 */
public final class DeviceDiscoveryListener implements DeviceEventListener {

    public final String macAddress;

    public final DeviceEventListener delegate;

    public final ConnectionManager manager;

    public DeviceDiscoveryListener(ConnectionManager manager, String macAddress, DeviceEventListener delegate)
    {
        this.manager = manager;
        this.macAddress = macAddress;
        this.delegate = delegate;
    }

    /**
     * Recurses to the innermost level, which calls factory.invoke(). If that throws, the catch
     * calls it once more, and each enclosing level that receives a throw does the same, so a
     * failing factory can run several times before the exception reaches the caller.
     */
    public final void invokeWithFallback(ObjectFactory factory) {
        try {
            if (delegate instanceof DeviceDiscoveryListener) {
                // Pass the call down the chain of delegating listeners
                ((DeviceDiscoveryListener) delegate).invokeWithFallback(factory);
            } else {
                factory.invoke();
            }
        } catch (Throwable ignore) {
            factory.invoke();
        }
    }

    /**
     * Every path ends with the innermost level returning false, so for any finite chain the result
     * is false.
     */
    public final boolean hasFallbackListener() {
        if (delegate instanceof DeviceDiscoveryListener) {
            return ((DeviceDiscoveryListener) delegate).hasFallbackListener();
        }
        return false;
    }

    @Override
    public void onDeviceConnectionFailed(ConnectionFailureReason reason) {
        delegate.onDeviceConnectionFailed(reason);
    }

    @Override
    public void onGarminDevice(DeviceProfile deviceProfile) {
        // Stored under this listener's address rather than the profile's own, and before the post,
        // so the map is updated before the delegate is called.
        manager.discoveredProfiles.put(macAddress, deviceProfile);
        manager.mainHandler.post(new DispatchRunnable(this,
                delegate, deviceProfile, 4));
    }

    @Override
    public void onNonGarminDevice() {
        TaggedHolder blacklist = manager.blacklist;
        // Same lock, preferences file and key as pairDevice's removal; the delegate is told only
        // after the blacklist is updated.
        synchronized ((Set) blacklist.secondary) {
            ((Set) blacklist.secondary).add(macAddress);
            ((Context) blacklist.primary)
                    .getSharedPreferences(
                            "com.garmin.android.deviceinterface.prefs",
                            0)
                    .edit()
                    .putStringSet(
                            "ble_mac_blacklist",
                            (Set) blacklist.secondary)
                    .apply();
        }
        delegate.onNonGarminDevice();
    }
}
