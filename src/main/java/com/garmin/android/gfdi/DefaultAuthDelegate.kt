/*
 * Answers authentication queries for one connection by passing every key lookup, passkey wait and
 * save to the shared AuthRegistry singleton, keyed by connection id. Its only logic of its own is
 * isGarminAuthAllowed, which checks the phone manufacturer and the remote device's bond state.
 */
package com.garmin.android.gfdi

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import app.bluetooth2.BluetoothUtils
import app.rensalia.MessageListener
import java.util.Locale

class DefaultAuthDelegate(context: Context, private val macAddress: String) {

    /**
     * Keeps the application context rather than the one passed in, so this delegate does not hold
     * an activity.
     */
    private val context: Context = context.applicationContext

    fun getEncryptedDiversifier(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getEncryptedDiversifier(connectionId)
    }

    fun getLongTermKey(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getLongTermKey(connectionId)
    }

    fun getRandomNumber(connectionId: String): ByteArray? {
        return AuthRegistry.getInstance().getRandomNumber(connectionId)
    }

    fun isGarminAuthAllowed(connectionId: String): Boolean {
        // The connection id is used here as the remote device's Bluetooth address.
        val device = BluetoothUtils.getAdapterOrDefault(context).getRemoteDevice(connectionId)
        // GFDI pairing is only allowed when the phone is not already bonded, except on VIVO phones.
        val manufacturer = if (Build.MANUFACTURER != null) Build.MANUFACTURER.uppercase(Locale.ROOT) else ""
        // Example: a manufacturer of "vivo" becomes "VIVO" and returns true. Elsewhere a bonded
        // device returns false. A null manufacturer becomes empty and falls to the bond check.
        return "VIVO" == manufacturer || device.bondState != BluetoothDevice.BOND_BONDED
    }

    fun onDevicePairingPasskeyRequired(connectionId: String, pairingPasskeyTimeout: Int, passkeyHandler: MessageListener) {
        AuthRegistry.getInstance().awaitPasskey(connectionId, passkeyHandler, pairingPasskeyTimeout)
    }

    fun onOutOfBandPasskeyRequired(connectionId: String, passkeyHandler: MessageListener) {
        AuthRegistry.getInstance().awaitPasskey(connectionId, passkeyHandler, null)
    }

    fun saveAuthenticationInfo(connectionId: String, ltk: ByteArray, ediv: ByteArray, randomNumber: ByteArray) {
        AuthRegistry.getInstance().registerAuthInfo(connectionId, ltk, ediv, randomNumber);
    }

    fun saveOutOfBandPasskey(connectionId: String, passkey: ByteArray) {
        AuthRegistry.getInstance().setOutOfBandPasskey(connectionId, passkey);
    }
}
