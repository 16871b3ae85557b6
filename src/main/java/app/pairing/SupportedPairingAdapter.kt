/*
 * Adapts the pairing library to the dive app. Devices found in SupportedDevices are recognised by
 * name, and others fall back to the base adapter. Re-pair requests get false, and reconnection
 * uses DeviceConnectionWorker.
 */
package app.pairing

import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.devices.reconnect.DeviceConnectionWorker
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.gdi.discovery.DiscoveryProbeDelegate
import com.garmin.device.pairing.impl.gdi.reconnection.AbstractDeviceConnectionWorker

/**
 * [PairingGdiAdapter] that recognises the dive app's supported devices and supplies its
 * reconnection worker. Implements [DiscoveryProbeDelegate].
 */
class SupportedPairingAdapter :
  PairingGdiAdapter() , DiscoveryProbeDelegate{

  override fun isSupportedDeviceModel(productNumber: String): String? {
    val supportedDevice = SupportedDevices.findSupportedDevice(productNumber)
    // A product number found in SupportedDevices yields that entry's name; otherwise the base
    // class decides, and its answer may be null.
    return supportedDevice?.name ?: super.isSupportedDeviceModel(productNumber)
  }

  override fun onDeviceRePairRequested(deviceInfoDTO: DeviceInfoDTO): Boolean {
    return false
  }

  override val reconnectionWorkerClass: Class<out AbstractDeviceConnectionWorker>?
    get() = DeviceConnectionWorker::class.java
}
