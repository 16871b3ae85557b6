/*
 * Wraps a BluetoothDeviceCandidate so it can be handed out as IBluetoothAuthInfo. Each property is
 * read from the wrapped candidate on every access, so later changes to the candidate show through
 * and nothing is cached.
 */
package com.garmin.device.pairing.impl.gdi

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.device.pairing.initializer.gdi.IBluetoothAuthInfo

internal class BluetoothAuthInfoAdapter(private val bluetoothDeviceCandidate: BluetoothDeviceCandidate) :
    IBluetoothAuthInfo {
    override val encryptedDiversifier: ByteArray?
        get() = bluetoothDeviceCandidate.encryptedDiversifier

    override val longTermKey: ByteArray?
        get() = bluetoothDeviceCandidate.longTermKey

    override val macAddress: String
        get() = bluetoothDeviceCandidate.macAddress

    override val randomNumber: ByteArray?
        get() = bluetoothDeviceCandidate.randomNumber

}
