/*
 * Presents a pairing DeviceInfoDTO through the app's device interface: the id, names and part
 * numbers are read from the DTO, every other getter returns an empty string or false, and
 * setDeviceId does nothing.
 */
package pairing.analytics

import app.device4.DeviceInfo as GarminDevice
import app.onboarding3.Utils2
import com.garmin.device.pairing.devices.DeviceInfoDTO

class DeviceInfoWrapper(@JvmField val deviceInfo: DeviceInfoDTO) : GarminDevice {
    override fun getApplicationKey(): String? = ""
    /**
     * unitId is widened to Long, and because setDeviceId ignores its argument, this id cannot be
     * changed through the wrapper.
     */
    override fun getDeviceId(): Long = this.deviceInfo.unitId.toLong()
    override fun getDisplayName(): String = this.deviceInfo.deviceName
    override fun getImageUrl(): String? = ""
    override fun getPartNumber(): String? = Utils2.concatIntStringString(this.deviceInfo.productNumber, "006-B", "-00")
    override fun getPartNumberPartial(): String? = this.deviceInfo.productNumber.toString() + ""
    override fun getProductDisplayName(): String = this.deviceInfo.deviceName
    override fun getProductSku(): String? = ""
    override fun getSerialNumber(): String? = ""
    override fun isBle(): Boolean = false
    override fun isBluetoothClassic(): Boolean = false
    override fun isWellnessDevice(): Boolean = false
    override fun setDeviceId(deviceId: Long) {}
}
