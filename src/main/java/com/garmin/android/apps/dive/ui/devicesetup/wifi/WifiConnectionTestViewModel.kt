package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.WifiDataHandler
import app.device.GdiClient
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import kotlinx.coroutines.launch
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import kotlinx.coroutines.flow.MutableStateFlow
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType as RTSWifiSecurityType
import wifipassword.WifiPasswordRules

class WifiConnectionTestViewModel : ViewModel() {
    /** True once a test has failed, so a further failure shows the give-up dialog. */
    var connecting: Boolean = false
    /** The outcome of storing the access point on the device. */
    val ssidState: MutableStateFlow<ServerResponse<Unit>?> = MutableStateFlow(null)
    /** The outcome of the last connection test; null while a test runs. */
    val passwordState: MutableStateFlow<ServerResponse<WifiSetup.StatusType>?> = MutableStateFlow(null)
    /** Set by the second failed test: the screen then offers only to give up. */
    val isTesting: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Stores the access point on the device, then tests the connection to it. */
    fun setAccessPoint(
        device: DeviceRecord,
        ssid: String,
        macAddress: String?,
        password: String?,
        securityType: WifiAddManualNetworkFragment.WifiSecurityType
    ) {
        viewModelScope.launch {
            saveAccessPoint(device, buildAccessPoint(ssid, macAddress, password, securityType))
            testManualNetworkConnection(wifiHandler(device.macAddress), ssid, macAddress, password, securityType)
        }
    }

    /** Tests the connection again with the same values; the device is found by its MAC address. */
    fun startTest(
        deviceMacAddress: String?,
        ssid: String,
        macAddress: String?,
        password: String?,
        securityType: WifiAddManualNetworkFragment.WifiSecurityType
    ) {
        passwordState.value = null
        viewModelScope.launch {
            testManualNetworkConnection(wifiHandler(deviceMacAddress), ssid, macAddress, password, securityType)
        }
    }

    private fun wifiHandler(deviceMacAddress: String?): WifiDataHandler? =
        GdiClient.getInstance().getCapability(deviceMacAddress, WifiDataHandler::class.java)

    companion object {
        @JvmStatic
        fun buildAccessPoint(
            ssid: String,
            macAddress: String?,
            password: String?,
            securityType: WifiAddManualNetworkFragment.WifiSecurityType
        ): WifiSetup.StoredAccessPoint {
            val storedAccessPointBuilder = WifiSetup.StoredAccessPoint.newBuilder()
                .setSsid(ssid)

            // A null password sets length 0 and no password bytes. An empty string still sets
            // empty password bytes, also with length 0 and not hex.
            password?.let {
                val passwordBytes = password.toByteArray(Charsets.UTF_8)
                storedAccessPointBuilder.setPassword(ByteString.copyFrom(passwordBytes))
                storedAccessPointBuilder.setPasswordLen(password.length)
                val rtsSecurityType = securityType.toRTSWifiSecurityType
                // Hex keys are only possible for WEP keys of 10 or 26 characters and WPA/WPA2 keys of 64 characters
                val passwordIsHex = if (password.isNotEmpty()) {
                    if (rtsSecurityType == RTSWifiSecurityType.Wep) {
                        if (password.length == 10 || password.length == 26) {
                            WifiPasswordRules.hexRegex.matches(password)
                        } else {
                            false
                        }
                    } else if ((rtsSecurityType == RTSWifiSecurityType.Wpa || rtsSecurityType == RTSWifiSecurityType.Wpa2) &&
                        password.length == 64
                    ) {
                        WifiPasswordRules.hexRegex.matches(password)
                    } else {
                        false
                    }
                } else {
                    false
                }
                storedAccessPointBuilder.setPasswordIsHex(passwordIsHex)
            } ?: run {
                storedAccessPointBuilder.setPasswordLen(0)
                storedAccessPointBuilder.setPasswordIsHex(false)
            }

            // The MAC is stored as the UTF-8 bytes of its text form, not parsed, so
            // "AA:BB:CC:DD:EE:FF" becomes 17 bytes.
            if (macAddress != null) {
                storedAccessPointBuilder.setMacAddress(ByteString.copyFromUtf8(macAddress))
            }

            storedAccessPointBuilder.setSecurityType(securityType.toProtoSecurityType)

            return storedAccessPointBuilder.build()

        }

    }
}
