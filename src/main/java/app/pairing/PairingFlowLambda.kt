/*
 * A single function object whose behaviour is picked by kind, with the untyped constructor slots
 * reinterpreted per branch. Kind 0 maps a DeviceInfoDTO plus optional device details, application
 * key, GBLE key material and scanned device onto a DeviceRecord, creating a new record when none
 * is passed in. Kind 1 handles a title-bar menu tap on the manual Wi-Fi screen. It either adds the
 * network through the view model or sets the flag state to true. Any other kind throws
 * IllegalArgumentException.
 */
package app.pairing

import androidx.compose.runtime.MutableState
import app.device4.DeviceInfo as GarminDevice
import app.ui.components.TitleBarMenuItem
import wifisetup.isOpenSecurity
import wifisetup.isPasswordValid
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.wifisettings.ui.AddManualNetworkActivity
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.proto.generated.WifiSetup

/**
 * The property names fit the Wi-Fi branch; in kind 0, source is the DeviceInfoDTO, owner the
 * device details and viewModel the application key. In that branch, securityState, ssidState and
 * passwordState are the long-term key, rand and ediv byte arrays, and flag is the scanned device.
 */
class PairingFlowLambda(
    val source: Any?,
    val owner: Any?,
    val viewModel: Any?,
    val securityState: Any?,
    val ssidState: Any?,
    val passwordState: Any?,
    val flag: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                var record = o as DeviceRecord?
                if (record == null) {
                    record = DeviceRecord()
                }
                val dto = source as DeviceInfoDTO
                record.unitID = dto.unitId
                record.macAddress = dto.macAddress
                record.productNumber = dto.productNumber.toString()
                val garminDevice = owner as GarminDevice?
                if (garminDevice != null) {
                    // An existing part number is kept; the device's part number only fills an
                    // empty one.
                    if (record.partNumber.isEmpty()) {
                        record.partNumber = garminDevice.partNumber
                    }
                    record.imageURL = garminDevice.imageUrl
                    record.displayName = garminDevice.displayName
                    record.productDisplayName = garminDevice.productDisplayName
                    // Only DeviceDTO instances carry the primary activity tracker flag, so other
                    // device types leave the record's value unchanged.
                    if (garminDevice is DeviceDTO) {
                        record.primaryActivityTracker = garminDevice.isPrimaryActivityTracker
                    }
                }
                val applicationKey = viewModel as String?
                if (applicationKey != null) {
                    record.applicationKey = applicationKey
                }
                record.garminXml = record.garminXml
                record.gdxmlUuid = record.gdxmlUuid
                record.softwareVersion = dto.softwareVersion.toString()
                record.connectionType = dto.connectionType
                record.capabilities = dto.configuration.capabilityFlags
                record.gbleLongTermKey = securityState as ByteArray?
                record.gbleRand = ssidState as ByteArray?
                record.gbleEdiv = passwordState as ByteArray?
                val device = flag as BleScannedDevice?
                if (device != null) {
                    val friendlyName = device.friendlyName
                    // A null friendly name leaves any earlier BLE name on the record in place.
                    if (friendlyName != null) {
                        record.bleFriendlyName = friendlyName
                    }
                }
                return record
            }
            1 -> {
                val selectedMenuItem = o as TitleBarMenuItem
                // Taps on any other menu item are ignored, and the branch still returns Unit.
                if (selectedMenuItem.id == (source as TitleBarMenuItem).id) {
                    val securityTypeState = securityState as MutableState<*>
                    val securityType = securityTypeState.value as WifiSetup.SecurityType
                    val ssidValueState = ssidState as MutableState<*>
                    val ssid = ssidValueState.value as String
                    val activity = owner as AddManualNetworkActivity
                    // Open networks skip password validation; for other types an invalid password
                    // sets the flag instead of adding the network.
                    if (securityType.isOpenSecurity() ||
                        isPasswordValid((passwordState as MutableState<*>).value as String, securityType)
                    ) {
                        val password = (passwordState as MutableState<*>).value as String
                        val ssid2 = ssidValueState.value as String
                        val securityType2 = securityTypeState.value as WifiSetup.SecurityType
                        (viewModel as AddNetworkViewModel).addNetwork(activity, password, null, ssid2, securityType2)
                    } else {
                        (flag as MutableState<Boolean>).value = true
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
