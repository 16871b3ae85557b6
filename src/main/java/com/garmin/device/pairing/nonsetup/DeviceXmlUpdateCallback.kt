/*
 * Receives the server's answer to a firmware update check and, on completion, writes the device
 * XML it was built with to the database through the strategy's delegate.
 */
package com.garmin.device.pairing.nonsetup

import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

class DeviceXmlUpdateCallback(
  val handshakeStrategy: AbstractNonSetupHandshakeStrategy,
  val deviceInfo: DeviceInfoDTO,
  val deviceXmlBytes: ByteArray
) :
  PairingServerDelegate.PairingServerCallback<String> {

  override fun onFailure(throwable: Throwable) {
  }

  override fun onComplete(response: String?) {
    with(handshakeStrategy) {
      mDbDelegate.updateGarminDeviceXML(deviceInfo, deviceXmlBytes)
    }
  }

}
