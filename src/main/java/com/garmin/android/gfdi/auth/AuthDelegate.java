package com.garmin.android.gfdi.auth;

import com.garmin.android.gfdi.gncs.GncsManager;

/**
 * Implementations hold the pairing values: the long term key, the local random number, the
 * encrypted diversifier, the out-of-band passkey and the session key. getSessionKey is also
 * declared by GncsManager.AuthDelegate, so one implementation serves both interfaces.
 */
public interface AuthDelegate extends GncsManager.AuthDelegate {
    /**
     * Receive an oob passkey.
     *
     * @param passkey The oob passkey received.
     */
    void onOutOfBandPasskeyReceived(byte[] passkey);

    /**
     * Notify that authentication completed and store random number, encrypted diversifier, and long term key.
     *
     * @param longTermKey        New long term key.
     * @param randomNumber       Random number that was generated on this phone / tablet.
     * @param encryptedDiversifier The encrypted diversifier.
     */
    void setAuthenticationInfo(byte[] longTermKey, byte[] randomNumber, byte[] encryptedDiversifier);

    /**
     * Set the oob passkey.
     *
     * @param passkey The passkey.
     */
    void setOutOfBandPasskey(byte[] passkey);

    /**
     * Get the encrypted diversifier.
     *
     * @return The encrypted diversifier.
     */
    byte[] getEncryptedDiversifier();

    /**
     * Get the long term key.
     *
     * @return The long term key associated with the device.
     */
    byte[] getLongTermKey();

    /**
     * Notify the delegate that authentication has started.
     *
     * @return True if authentication can proceed.
     */
    boolean onAuthStarted();

    /**
     * Get the random number.
     *
     * @return The random number generated on this phone / tablet.
     */
    byte[] getRandomNumber();

    /**
     * Set the session key.
     *
     * @param sessionKey The session key.
     */
    void setSessionKey(byte[] sessionKey);

    /**
     * Get the oob passkey.
     *
     * @return The oob passkey.
     */
    byte[] getOutOfBandPasskey();

    /**
     * Get the session key.
     *
     * @return The session key.
     */
    @Override
    byte[] getSessionKey();
}
