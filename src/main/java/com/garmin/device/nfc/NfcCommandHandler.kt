package com.garmin.device.nfc

import nfc2.NfcCapability

class NfcCommandHandler {
  /**
   * The message is final, so subclasses cannot replace what Exception was given.
   */
  open class NfcCapabilityException(final override val message: String, val capability: NfcCapability) :
    Exception(message) {
    /** The NFC service's failure handler reads [capability] under this name. */
    val nfcCapability: NfcCapability get() = capability
  }
}
