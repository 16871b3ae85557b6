/*
 * Builds and owns the state managers of one remote device, which all share one Dispatcher, and
 * supplies them with host and device information. The constructor creates a fixed list of
 * managers, adds the sync and current-time managers only when those capabilities are requested,
 * and calls initialize on each in list order. It then indexes them by intent action for
 * getStateManager. The inner HostConfigurationImpl, AuthDelegateImpl and AuthStateCallback read
 * the device through the DeviceManager under the shared lock, and pass authentication data into
 * AuthRegistry or out as broadcasts. terminate closes the dispatcher, terminates each manager and
 * clears the index.
 */
package com.garmin.android.gfdi.framework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.android.gfdi.auth.AuthDelegate;
import com.garmin.android.gfdi.auth.AuthStateManager;
import com.garmin.android.gfdi.batterystatus.BatteryStatusStateManager;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.gfdi.devicesettings.SetDeviceSettingsStateManager;
import com.garmin.android.gfdi.event.SystemEventStateManager;
import com.garmin.android.gfdi.filetransfer.FileDownloadStateManager;
import com.garmin.android.gfdi.filetransfer.FileUploadStateManager;
import com.garmin.android.gfdi.fit.FitStateManager;
import com.garmin.android.gfdi.protobuf.state.ProtobufStateManager;
import com.garmin.android.gfdi.time.CurrentTimeStateManager;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.datatypes.capabilities.WeatherCapability;

import internal.core.device.remote.ProxyRegistry;
import internal.core.device.remote.AuthEvents;
import internal.core.device.remote.RemoteDevice;
import internal.core.device.remote.RemoteDeviceRegistry;
import internal.core.device.remote.proxy.LiveTrackCapability;
import internal.core.device.remote.proxy.FileTransferCallbacks;
import internal.core.device.remote.proxy.RemoteDeviceSession;
import internal.core.device.remote.util.BluetoothHelper;
import internal.core.device.remote.util.BroadcastHelper;
import internal.core.device.remote.util.LogTags;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Holds the state managers of a single remote device, together with its {@link Dispatcher}
 * and the capabilities supported by the host.
 */
public class MessageHandlerContainer {
    /**
     * Managers in creation order, used for termination. mStateManagers indexes the same objects by
     * intent action.
     */
    public final List<StateManager> appStateManagers;
    public final Dispatcher mDispatcher;
    public final DeviceManager mDeviceManager;
    @NonNull
    public final Set<SupportedCapability> mCapabilities;
    public final Logger mLogger;
    /**
     * Keyed by getIntentAction(). If two managers report the same action, only the later one stays
     * in the map, though both remain in appStateManagers.
     */
    public final HashMap<String, StateManager> mStateManagers = new HashMap<>();
    /**
     * Zero-length array used only as the monitor for the synchronized blocks in this class and its
     * inner classes.
     */
    public final byte[] lock = new byte[0];

    public MessageHandlerContainer(@NonNull Dispatcher dispatcher,
                            @NonNull DeviceManager deviceManager,
                            @NonNull Context context,
                            @NonNull Set<SupportedCapability> capabilities) {

        mDispatcher = dispatcher;
        mDeviceManager = deviceManager;
        mCapabilities = capabilities;
        // getTag runs before construction finishes and reads the device manager through
        // getRemoteDeviceMacAddress and getRemoteDeviceUnitId, so mDeviceManager must be assigned
        // before this line.
        mLogger = LoggerFactory.getLogger(getTag());

        AuthStateManager authStateManager;
        ArrayList<StateManager> stateManagers = new ArrayList<>();
        // The device manager also serves as the broadcast sink for authentication events.
        AuthStateCallback authStateCallback = new AuthStateCallback(deviceManager);
        AuthDelegate delegate = new AuthDelegateImpl(context);

        // Falls back to -1 when the package manager cannot find this app's own package.
        int versionCode;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            versionCode = -1;
        }
        // One host configuration is shared by the handshake and FIT managers. It holds its own
        // EnumSet copy of the capabilities.
        HostConfiguration hostConfiguration = new HostConfigurationImpl(versionCode, capabilities);

        stateManagers.add(new HandshakeManager(dispatcher, hostConfiguration));
        stateManagers.add(new BatteryStatusStateManager(dispatcher, context));
        stateManagers.add(new FitStateManager(dispatcher, hostConfiguration));
        stateManagers.add(new RequestStateManager(dispatcher));
        stateManagers.add(new FileDownloadStateManager(dispatcher, context.getFilesDir().getAbsolutePath()));
        stateManagers.add(new FileUploadStateManager(dispatcher));
        stateManagers.add(new SetDeviceSettingsStateManager(dispatcher));
        stateManagers.add(new SystemEventStateManager(dispatcher));
        stateManagers.add(new ProtobufStateManager(dispatcher));

        // Bound to this device's MAC address as read at construction time; reports progress
        // through the callback built above.
        authStateManager = new AuthStateManager(dispatcher, delegate, authStateCallback, deviceManager.getMacAddress());
        stateManagers.add(authStateManager);

        // Optional managers are added last, so they are initialized after the fixed ones and
        // terminated after them too.
        if (capabilities.contains(SupportedCapability.SYNC)) {
            stateManagers.add(new SyncMessageManager(dispatcher));
        }

        if (capabilities.contains(SupportedCapability.CURRENT_TIME_REQUEST_SUPPORT)) {
            stateManagers.add(new CurrentTimeStateManager(dispatcher));
        }

        appStateManagers = stateManagers;
        // Each manager is initialized before it is indexed by action, in list order.
        for (StateManager stateManager : appStateManagers) {
            stateManager.initialize();
        }
        init(appStateManagers);
    }

    /**
     * The device manager itself serves as the RemoteDevice. Callers still check it for null before
     * use.
     */
    private RemoteDevice getRemoteDeviceProxy() {
        synchronized(lock) {
            return mDeviceManager;
        }
    }

    /**
     * Fills the action-to-manager map that getStateManager reads.
     */
    private void init(Collection<StateManager> stateManagers) {
        for (StateManager stateManager : stateManagers) {
            mStateManagers.put(stateManager.getIntentAction(), stateManager);
        }
    }

    /**
     * Each terminate call is caught on its own, so one failing manager does not keep the rest from
     * terminating.
     */
    private void terminateStateManagers() {
        for (StateManager stateManager : appStateManagers) {
            try {
                stateManager.terminate();
            } catch (Exception e) {}
        }
    }

    public Dispatcher getDispatcher() {
        synchronized(lock) {
            return mDispatcher;
        }
    }

    /**
     * Gets the Bluetooth MAC address of this remote device.
     *
     * @return the Bluetooth MAC address of this remote device
     */
    public String getRemoteDeviceMacAddress() {
        synchronized(lock) {
            // Returns null when there is no device.
            return (getRemoteDeviceProxy() != null) ? getRemoteDeviceProxy().getMacAddress() : null;
        }
    }

    /**
     * Gets the unit ID of this remote device.
     *
     * @return the unit ID of this remote device
     */
    public long getRemoteDeviceUnitId() {
        synchronized(lock) {
            // Returns -1 when there is no device.
            return (getRemoteDeviceProxy() != null) ? getRemoteDeviceProxy().getUnitId() : -1;
        }
    }

    /**
     * Retrieve the {@link StateManager} for an intent action.
     *
     * @param action the {@code Intent} action for the {@code StateManager}
     * @return the {@code StateManager} matching the specified {@code Intent} action
     */
    public StateManager getStateManager(String action) {
        // A null action yields null without a lookup. An unknown action also yields null.
        return action != null ? mStateManagers.get(action) : null;
    }

    /**
     * Generates a log tag for this instance that can be passed on to delegate objects.
     *
     * @return a log tag for this instance
     */
    public String getTag() {
        // Passes this instance together with the current MAC address and unit ID to
        // LogTags.createTag. Because it is rebuilt on every call, the tag follows the device's
        // current values.
        return LogTags.createTag("GDI#", "MessageHandlerContainer", this, getRemoteDeviceMacAddress(), getRemoteDeviceUnitId());
    }

    /**
     * Returns true if this device has completed the handshake process.
     *
     * @return true if the handshake process is complete
     */
    public boolean isHandshakeCompleted() {
        synchronized(lock) {
            return (getRemoteDeviceProxy() != null) ? getRemoteDeviceProxy().isHandshakeCompleted() : false;
        }
    }

    /**
     * Returns true if this device is currently pairing.
     *
     * @return true if this device is currently pairing
     */
    public boolean isPairing() {
        synchronized(lock) {
            return (getRemoteDeviceProxy() != null) ? getRemoteDeviceProxy().isPairing() : false;
        }
    }

    /**
     * Closes the Dispatcher, terminates all state managers and forgets them.
     */
    public void terminate() {
        mLogger.info("terminate: begin");

        try {
            // The dispatcher is closed before the managers are terminated. Exceptions from either
            // step are swallowed, so the map is always cleared afterwards.
            mDispatcher.close();
        } catch (Exception e) {}

        try {
            terminateStateManagers();
        } catch (Exception e) {}

        mStateManagers.clear();

        mLogger.info("terminate: end");
    }

    public class HostConfigurationImpl implements HostConfiguration {
        public final int mVersionCode;
        public final Set<SupportedCapability> mSupportedCapabilities;

        public HostConfigurationImpl(final int versionCode, @NonNull final Collection<SupportedCapability> capabilities) {
            mVersionCode = versionCode;
            // EnumSet.copyOf throws on an empty collection that is not itself an EnumSet, hence
            // the separate noneOf branch for empty input.
            mSupportedCapabilities = capabilities.isEmpty() ? EnumSet.noneOf(SupportedCapability.class) : EnumSet.copyOf(capabilities);
        }

        @Override
        @NonNull
        public String friendlyName() {
            final String deviceName = BluetoothAdapter.getDefaultAdapter().getName();

            // A null adapter name becomes an empty string to honour @NonNull.
            return deviceName != null ? deviceName : "";
        }

        /**
         * Each is* query looks up an optional capability on the device under the lock. It answers
         * false when either the device or the capability is absent.
         */
        @Override
        public boolean isAutoUploadEnabled() {
            synchronized(lock) {
                RemoteDevice remoteDevice = getRemoteDeviceProxy();
                FileTransferCallbacks fileTransferCallbacks = (remoteDevice == null) ? null : remoteDevice.getCapability(FileTransferCallbacks.class);
                return (fileTransferCallbacks == null) ? false : fileTransferCallbacks.isAutoUploadEnabled();
            }
        }

        @Override
        public boolean isLiveTrackAutoStartEnabled() {
            synchronized(lock) {
                RemoteDevice remoteDevice = getRemoteDeviceProxy();
                LiveTrackCapability liveTrackCapability = (remoteDevice == null) ? null : remoteDevice.getCapability(LiveTrackCapability.class);
                return (liveTrackCapability == null) ? false : liveTrackCapability.isLiveTrackAutoStartEnabled();
            }
        }

        @Override
        public boolean isLiveTracking() {
            synchronized(lock) {
                RemoteDevice remoteDevice = getRemoteDeviceProxy();
                LiveTrackCapability liveTrackCapability = (remoteDevice == null) ? null : remoteDevice.getCapability(LiveTrackCapability.class);
                return (liveTrackCapability == null) ? false : liveTrackCapability.isLiveTracking();
            }
        }

        @Override
        public boolean isWeatherAlertsEnabled() {
            synchronized(lock) {
                RemoteDevice remoteDevice = getRemoteDeviceProxy();
                WeatherCapability weatherCapability = (remoteDevice == null) ? null : remoteDevice.getCapability(WeatherCapability.class);
                return (weatherCapability == null) ? false : weatherCapability.isWeatherAlertsEnabled();
            }
        }

        @Override
        public boolean isWeatherConditionsEnabled() {
            synchronized(lock) {
                RemoteDevice remoteDevice = getRemoteDeviceProxy();
                WeatherCapability weatherCapability = (remoteDevice == null) ? null : remoteDevice.getCapability(WeatherCapability.class);
                return (weatherCapability == null) ? false : weatherCapability.isWeatherConditionsEnabled();
            }
        }

        @Override
        @NonNull
        public String manufacturer() {
            // Build.MANUFACTURER and Build.MODEL describe the phone running this code, not the
            // remote device.
            return Build.MANUFACTURER;
        }

        @Override
        @NonNull
        public String model() {
            return Build.MODEL;
        }

        @Override
        @NonNull
        public Set<SupportedCapability> supportedCapabilities() {
            // Returns the copy made in the constructor, not the caller's set.
            return mSupportedCapabilities;
        }

        @Override
        public int version() {
            return mVersionCode;
        }
    }

    public class AuthDelegateImpl implements AuthDelegate {
        public final Context mContext;

        public AuthDelegateImpl(@NonNull Context context) {
            // Keeps the application context, whose lifetime is the process, instead of the
            // possibly shorter-lived context passed in.
            mContext = context.getApplicationContext();
        }

        @Override
        public byte[] getEncryptedDiversifier() {
            // Every AuthRegistry lookup and update in this delegate is keyed by the device's
            // current MAC address.
            return AuthRegistry.getInstance().getEncryptedDiversifier(getRemoteDeviceMacAddress());
        }

        @Override
        public byte[] getLongTermKey() {
            return AuthRegistry.getInstance().getLongTermKey(getRemoteDeviceMacAddress());
        }

        @Override
        public byte[] getOutOfBandPasskey() {
            return AuthRegistry.getInstance().getOutOfBandPasskey(getRemoteDeviceMacAddress());
        }

        @Override
        public byte[] getRandomNumber() {
            return AuthRegistry.getInstance().getRandomNumber(getRemoteDeviceMacAddress());
        }

        @Override
        public byte[] getSessionKey() {
            synchronized(lock) {
                // The session key lives on the device session. The device manager is cast to
                // RemoteDeviceSession, which throws ClassCastException if it is not one.
                return (getRemoteDeviceProxy() != null) ? ((RemoteDeviceSession) getRemoteDeviceProxy()).getSessionKey() : null;
            }
        }

        @Override
        public boolean onAuthStarted() {
            BluetoothDevice bluetoothDevice = BluetoothHelper.get(mContext).getRemoteDevice(getRemoteDeviceMacAddress());
            // Upper-casing makes the match case-insensitive. A null manufacturer never matches.
            boolean isViVoDevice = "VIVO".equals(Build.MANUFACTURER != null ? Build.MANUFACTURER.toUpperCase() : null);
            // Returning false stops the negotiation when the phone is already bonded with the
            // device, after broadcasting that fact. On phones whose manufacturer matches VIVO the
            // bond state is ignored and true is always returned.
            if (!isViVoDevice && (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED)) {
                // Already bonded: announce it and do not start the auth negotiation here
                Bundle extras = new Bundle();
                extras.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getRemoteDeviceMacAddress());
                BroadcastHelper.sendBroadcast("com.garmin.android.gdi.ACTION_GCM_AUTH_NEGOTIATION_BEGIN_WHILE_BONDED", extras, getTag(), mContext);
                return false;
            }
            return true;
        }

        @Override
        public void setAuthenticationInfo(byte[] longTermKey, byte[] encryptedDiversifier, byte[] randomNumber) {
            AuthRegistry.getInstance().registerAuthInfo(getRemoteDeviceMacAddress(), longTermKey, encryptedDiversifier, randomNumber);
        }

        @Override
        public void setOutOfBandPasskey(byte[] passkey) {
            AuthRegistry.getInstance().setOutOfBandPasskey(getRemoteDeviceMacAddress(), passkey);
        }

        @Override
        public void setSessionKey(byte[] sessionKey) {
            synchronized(lock) {
                RemoteDevice remoteDeviceProxy = getRemoteDeviceProxy();

                // Without a device, the key is dropped and only an error is logged.
                if (remoteDeviceProxy == null) {
                    mLogger.error("setSessionKey(): remote device proxy is null!");
                } else {
                    ((RemoteDeviceSession) remoteDeviceProxy).setSessionKey(sessionKey);
                }
            }
        }

        @Override
        public void onOutOfBandPasskeyReceived(@NonNull final byte[] passkey) {
            mLogger.debug("MessageHandlerContainer: onOutOfBandPasskeyReceived");

            if (mDeviceManager != null) {
                DeviceProfile deviceProfile = mDeviceManager.getProfile();

                // Only profiles with a dual Bluetooth connection forward the passkey, and they
                // send it to the device at the dual-pairing address, not to this one.
                if (deviceProfile.isDualBluetoothConnection()) {
                    String deviceAddress = deviceProfile.getDualPairingMacAddress();
                    if (deviceAddress != null) {
                        RemoteDeviceRegistry remoteDeviceRegistry = ProxyRegistry.getInstance().getRemoteDeviceRegistry();
                        RemoteDevice remoteDevice = (remoteDeviceRegistry == null) ?
                                null : remoteDeviceRegistry.getRemoteDevice(deviceAddress);

                        // If that address already has a session, the passkey starts its
                        // authentication now. Otherwise it is stored in AuthRegistry, where a
                        // later getOutOfBandPasskey for that address can read it.
                        if (remoteDevice != null && remoteDevice instanceof RemoteDeviceSession) {
                            ((RemoteDeviceSession) remoteDevice).authenticateDevice(passkey);
                        } else {
                            // No proxy for that address yet, so keep the OOB passkey in AuthRegistry for later.
                            AuthRegistry.getInstance().setOutOfBandPasskey(deviceAddress, passkey);
                            mLogger.warn("RemoteDeviceProxy for " + deviceAddress + " not found. OOB passkey has been stored for now.");
                        }
                    }
                } else {
                    mLogger.warn("Multiple Bluetooth connection required! OOB passkey ignored.");
                }
            } else {
                mLogger.warn("Remote device is not found! OOB passkey ignored.");
            }
        }
    }

    public class AuthStateCallback implements com.garmin.android.gfdi.auth.AuthStateCallback {
        public final DeviceResponseBroadcastCallback mBroadcastCallback;

        public AuthStateCallback(@NonNull DeviceResponseBroadcastCallback broadcastCallback) {
            mBroadcastCallback = broadcastCallback;
        }

        @Override
        public void onDeviceAuthenticated(final byte[] longTermKey, final byte[] encryptedDiversifier, final byte[] randomNumber) {
            // AuthEvents is notified first; then the three keys are sent globally as byte-array
            // extras.
            AuthEvents.notifyAuthenticated(getRemoteDeviceMacAddress());

            Bundle extras = new Bundle();
            extras.putByteArray("com.garmin.android.gdi.EXTRA_LONG_TERM_KEY", longTermKey);
            extras.putByteArray("com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER", encryptedDiversifier);
            extras.putByteArray("com.garmin.android.gdi.EXTRA_RANDOM_NUMBER", randomNumber);

            mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED", extras);
        }

        @Override
        public void onDeviceAuthenticating(final String passkeyMode) {
            AuthEvents.notifyAuthenticating(getRemoteDeviceMacAddress());

            Bundle extras = new Bundle();
            // A null or empty mode leaves the bundle empty, but the broadcast is still sent.
            if (!TextUtils.isEmpty(passkeyMode)) {
                extras.putString("com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_MODE", passkeyMode);
            }
            mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATING", extras);
        }

        @Override
        public void onDeviceAuthenticationFailure(final String reason) {
            // A reason extra is attached only when a reason is given. Otherwise the broadcast
            // carries null extras.
            if (!TextUtils.isEmpty(reason)) {
                Bundle extras = new Bundle();
                extras.putString("com.garmin.android.gdi.EXTRA_FAILURE_REASON", reason);
                mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATE_FAILURE", extras);
            } else {
                mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATE_FAILURE", null);
            }
        }

        @Override
        public void onDevicePairingPasskeyRedisplayFailure(final String reason) {
            // Follows the same rule as the authentication failure above: a reason extra is
            // attached only when present.
            if (!TextUtils.isEmpty(reason)) {
                Bundle extras = new Bundle();
                extras.putString("com.garmin.android.gdi.EXTRA_FAILURE_REASON", reason);
                mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REDISPLAY_FAILURE", extras);
            } else {
                mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REDISPLAY_FAILURE", null);
            }
        }

        @Override
        public void onDevicePairingPasskeyRedisplayed() {
            mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REDISPLAYED", null);
        }

        @Override
        public void onDevicePairingPasskeyRequired(final int timeout) {
            Bundle extras = new Bundle();
            // The timeout is forwarded unchanged as an int extra.
            extras.putInt("com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_TIMEOUT", timeout);
            mBroadcastCallback.sendGlobalBroadcast("com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REQUIRED", extras);
        }
    }
}
