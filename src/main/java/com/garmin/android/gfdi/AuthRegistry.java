/*
 * Keeps per-device authentication keys and brokers passkeys between a pairing flow and the app, as
 * one process-wide instance. Keys sit in a concurrent map keyed by the MAC string.
 * registerAuthInfo fills it, and the getters read it back. The four-array overload of
 * registerAuthInfo also notifies every registered Callback. Passkeys meet through two maps guarded
 * by one lock: awaitPasskey parks a MessageListener, or takes an out-of-band passkey that was
 * stored earlier. setOutOfBandPasskey and setPasskey hand a value to a parked listener. Either
 * side may arrive first, except that setPasskey stores nothing when no listener is waiting.
 */
package com.garmin.android.gfdi;

import app.rensalia.MessageListener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.util5.GeneralUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthRegistry {

    /**
     * App-side listener, run on the thread that calls registerAuthInfo or awaitPasskey; each call
     * is wrapped so that an exception is logged and the remaining callbacks still run.
     */
    public interface Callback {
        void onDeviceAuthenticated(@NonNull String macAddress, @NonNull byte[] encryptedDiversifier, @NonNull byte[] randomNumber, @NonNull byte[] longTermKey);
        void onPasskeyRequired(@NonNull String macAddress, int passkeyLength);
    }

    /**
     * Created lazily by getInstance; the synchronized static method makes concurrent first calls
     * share one instance.
     */
    private static AuthRegistry self;

    private final Logger mLogger;
    /**
     * Keys are the MAC strings exactly as passed, with no normalisation, so two spellings of the
     * same address are separate entries.
     */
    private final ConcurrentHashMap<String, BluetoothDeviceCandidate> authDictionary = new ConcurrentHashMap<>();
    /**
     * Guards both HashMaps below, which are not thread-safe themselves; every read or write of
     * them happens inside synchronized (passkeyLock).
     */
    private final Object passkeyLock = new byte[0];
    /**
     * Out-of-band passkeys that arrived while no handler was parked; awaitPasskey consumes them.
     */
    private final HashMap<String, byte[]> outOfBandPasskeys = new HashMap<>();
    /**
     * At most one parked listener per MAC; a second awaitPasskey for the same address replaces the
     * first, and the earlier one can no longer be reached from here.
     */
    private final HashMap<String, MessageListener> passkeyHandlers = new HashMap<>();
    /**
     * Copy-on-write lets the callback loops iterate while other threads add or remove callbacks;
     * adding the same callback twice keeps one copy.
     */
    private final CopyOnWriteArraySet<Callback> appCallbacks = new CopyOnWriteArraySet<>();

    private AuthRegistry() {
        mLogger = LoggerFactory.getLogger(getTag());
    }

    public static synchronized AuthRegistry getInstance() {
        if (self == null) {
            self = new AuthRegistry();
        }

        return self;
    }

    private String getTag() {
        return GeneralUtils.describeObject("GDI#", "AuthRegistry", null, -1L, this);
    }

    public void addCallback(@NonNull final Callback callback) {
        appCallbacks.add(callback);
    }

    /**
     * Waits for a passkey for the given MAC address. An out-of-band passkey that is already
     * known is handed to the handler right away; otherwise the callbacks are asked for one
     * when a passkey length is given.
     */
    public void awaitPasskey(@NonNull final String macAddress, @NonNull final MessageListener handler, @Nullable final Integer passkeyLength) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // Taking the stored value and parking the handler under one lock means a concurrent
        // setOutOfBandPasskey lands on one side or the other and is never lost between the check
        // and the put.
        synchronized (passkeyLock) {
            byte[] outOfBandPasskey = outOfBandPasskeys.remove(macAddress);
            if (outOfBandPasskey != null) {
                handler.onBytesReceived(outOfBandPasskey);
                return;
            } else {
                passkeyHandlers.put(macAddress, handler); // no passkey yet, wait for one
            }
        }
        // Callbacks are asked only after the lock is released, so a callback that answers
        // synchronously through setPasskey finds the handler already parked; when an out-of-band
        // passkey was used, the method has already returned and no callback is asked.
        if (passkeyLength != null) {
            for (Callback callback : appCallbacks) {
                try {
                    callback.onPasskeyRequired(macAddress, passkeyLength);
                } catch (Exception e) {
                    mLogger.error("Failed to onPasskeyRequired", e);
                }
            }
        }
    }

    /**
     * Parked handlers are dropped without being notified.
     */
    public void clear() {
        authDictionary.clear();
        synchronized (passkeyLock) {
            outOfBandPasskeys.clear();
            passkeyHandlers.clear();
        }
    }

    /**
     * A null or empty MAC returns null before the map is touched; ConcurrentHashMap.get would
     * throw on a null key.
     */
    public BluetoothDeviceCandidate getAuthInfo(String macAddress) {

        if (!TextUtils.isEmpty(macAddress)) {
            return authDictionary.get(macAddress);
        }

        return null;
    }

    /**
     * This getter and the two like it return null when no record exists for the address.
     */
    public byte[] getEncryptedDiversifier(String macAddress) {
        final BluetoothDeviceCandidate authInfo = getAuthInfo(macAddress);
        return (authInfo != null) ? authInfo.getEncryptedDiversifier() : null;
    }

    public byte[] getLongTermKey(String macAddress) {
        final BluetoothDeviceCandidate authInfo = getAuthInfo(macAddress);
        return (authInfo != null) ? authInfo.getLongTermKey() : null;
    }

    /**
     * The out-of-band passkey kept for this MAC address by setOutOfBandPasskey, or null; reading it
     * does not remove it.
     */
    public byte[] getOutOfBandPasskey(String macAddress) {
        // Locked because the map is a plain HashMap shared with the other passkey methods.
        synchronized (passkeyLock) {
            return outOfBandPasskeys.get(macAddress);
        }
    }

    public byte[] getRandomNumber(String macAddress) {
        final BluetoothDeviceCandidate authInfo = getAuthInfo(macAddress);
        return (authInfo != null) ? authInfo.getRandomNumber() : null;
    }

    /**
     * Replaces any earlier record for the same MAC and notifies no callback; a null or empty MAC
     * or a null record is ignored.
     */
    public void registerAuthInfo(String macAddress, BluetoothDeviceCandidate authInfo) {

        if (TextUtils.isEmpty(macAddress) || authInfo == null) {
            return;
        }

        authDictionary.put(macAddress, authInfo);
        mLogger.debug("Registered auth info: "
                + authInfo.getClass().getSimpleName()
                + " (hashCode="
                + authInfo.hashCode()
                + ", macAddress="
                + macAddress
                + " "
                + authInfo + ")");
    }

    /**
     * Stores the keys of an authenticated device and notifies the registered callbacks.
     */
    public void registerAuthInfo(final String macAddress, final byte[] longTermKey, final byte[] encryptedDiversifier, final byte[] randomNumber) {
        // If any argument is missing, nothing is stored and no callback runs.
        if (TextUtils.isEmpty(macAddress) || longTermKey == null || encryptedDiversifier == null || randomNumber == null) {
            return;
        }

        registerAuthInfo(macAddress, new BluetoothDeviceCandidate(macAddress, longTermKey, encryptedDiversifier, randomNumber, true));

        // Callbacks run after the record is stored, so getLongTermKey and the other getters
        // already return the new keys inside a callback.
        for (Callback callback : appCallbacks) {
            try {
                callback.onDeviceAuthenticated(macAddress, encryptedDiversifier, randomNumber, longTermKey);
            } catch (Exception e) {
                mLogger.error("Failed to onDeviceAuthenticated", e);
            }
        }
    }

    public void removeCallback(@NonNull final Callback callback) {
        appCallbacks.remove(callback);
    }

    /**
     * Sets an out-of-band passkey for this MAC address.
     * A waiting handler gets it right away, otherwise it is kept for the next awaitPasskey call.
     * A null passkey removes a kept one.
     */
    public void setOutOfBandPasskey(@NonNull final String macAddress, @Nullable final byte[] outOfBandPasskey) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        synchronized (passkeyLock) {
            // A null passkey clears only a stored value and leaves any parked handler waiting.
            if (outOfBandPasskey == null) {
                // remove the value
                if (outOfBandPasskeys.remove(macAddress) != null) {
                    mLogger.debug("OOB passkey for {} has been removed.", macAddress);
                }
            } else {
                // A parked handler takes precedence: it receives the bytes and nothing is stored,
                // so a later awaitPasskey will not see this passkey.
                MessageListener handler = passkeyHandlers.remove(macAddress);
                if (handler != null) { // a handler is waiting, hand the passkey over
                    handler.onBytesReceived(outOfBandPasskey);
                } else {// cache the value
                    outOfBandPasskeys.put(macAddress, outOfBandPasskey);
                }
            }
        }
    }

    /**
     * Returns true only when a handler was parked for the MAC; otherwise the passkey is discarded,
     * unlike the out-of-band path, which stores it.
     */
    public boolean setPasskey(@NonNull final String macAddress, @NonNull final String passkey) {
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }

        synchronized (passkeyLock) {
            MessageListener messageListener = passkeyHandlers.remove(macAddress);

            if (messageListener != null) {
                // A typed passkey is delivered as a String through onMessageReceived, while
                // out-of-band passkeys go through onBytesReceived.
                messageListener.onMessageReceived(passkey);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the stored keys; pending passkey state for the address is left alone.
     */
    public void unregisterAuthInfo(String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            authDictionary.remove(macAddress);
        }
    }
}
