package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.lifecycle.ViewModel
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import kotlinx.coroutines.flow.MutableStateFlow
import rtswifi.RTSWifiSecurityType
import wifipassword.WifiPasswordRules

class WifiConnectionTestViewModel : ViewModel() {
    var connecting: Boolean = false
    val ssidState: MutableStateFlow<String?> = MutableStateFlow(null)
    val passwordState: MutableStateFlow<String?> = MutableStateFlow(null)
    val isTesting: MutableStateFlow<Boolean> = MutableStateFlow(false)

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
