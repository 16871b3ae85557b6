package com.garmin.android.gfdi.auth;

/**
 * Receive device authentication state changes.
 */
public interface AuthStateCallback {

    /**
     * The phone begins authentication with a remote device.
     *
     * @param passkeyType The type of passkey the device will use if it displays a passkey.
     */
    public void onDeviceAuthenticating(final String passkeyType);

    /**
     * Authentication succeeded on device pairing.
     *
     * @param longTermKey The long term key.
     * @param randomNumber The random number used for authentication.
     * @param encryptedDiversifier The encrypted diversifier used for authentication.
     */
    public void onDeviceAuthenticated(byte[] longTermKey, byte[] randomNumber,
                                      byte[] encryptedDiversifier);

    /**
     * Authentication failed during device pairing.
     *
     * @param error The description of the error.
     */
    public void onDeviceAuthenticationFailure(final String error);

    /**
     * Passkey input is required to proceed with authentication.
     *
     * @param passkeyKind The kind of passkey authentication required.
     */
    public void onDevicePairingPasskeyRequired(final int passkeyKind);

    /**
     * The passkey was redisplayed.
     */
    public void onDevicePairingPasskeyRedisplayed();

    /**
     * The passkey could not be redisplayed.
     *
     * @param description A brief description of the reason the passkey redisplay failed.
     */
    public void onDevicePairingPasskeyRedisplayFailure(final String description);

}
