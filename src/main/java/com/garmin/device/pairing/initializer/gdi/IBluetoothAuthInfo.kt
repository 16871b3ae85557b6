package com.garmin.device.pairing.initializer.gdi

interface IBluetoothAuthInfo {
  /** The mac address of the bluetooth device containing this authentication information. */
  val macAddress: String

  /** Long term key from the shared secret, if available. */
  val longTermKey: ByteArray?

  /** Encrypted diversifier from the shared secret, if available. */
  val encryptedDiversifier: ByteArray?

  /** Random number from the shared secret, if available. */
  val randomNumber: ByteArray?

  fun isGarminAuthenticated(): Boolean {
    // True when any one of the three shared-secret parts is present; all three null means not
    // authenticated.
    return longTermKey != null || encryptedDiversifier != null || randomNumber != null
  }
}
