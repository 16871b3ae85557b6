/*
 * Adapts a device info DTO and optional XML bytes to the pairing server's DeviceData interface,
 * returning both exactly as given.
 */
package pairing2

import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

class PairingDeviceInfoData(
    deviceInfoDto: DeviceInfoDTO,
    private val xmlBytes: ByteArray?)
  : PairingServerDelegate.DeviceData
{
  override val deviceInfo: DeviceInfoDTO = deviceInfoDto

  override fun getGarminDeviceXMLBytes() = xmlBytes
}
