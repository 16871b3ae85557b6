/*
 * Classifies Wi-Fi security types and checks passwords. OPEN and WEP accept any password, while
 * WPA and WPA2 need 8 to 63 characters or exactly 64 hexadecimal digits.
 */
package wifisetup

import com.garmin.proto.generated.WifiSetup.SecurityType
import java.util.regex.Pattern

fun SecurityType.isOpenSecurity(): Boolean {
    return when (this) {
        SecurityType.OPEN,
        SecurityType.WEP -> true

        SecurityType.WPA,
        SecurityType.WPA2 -> false
    }
}

fun isHexKey(password: String, securityType: SecurityType): Boolean {
    return when (securityType) {
        SecurityType.OPEN,
        SecurityType.WEP -> false

        // Only the length is checked here, so 64 non-hex characters still count as a hex key.
        SecurityType.WPA,
        SecurityType.WPA2 -> if (password.length == 64) true else false
    }
}

fun isPasswordValid(password: String?, securityType: SecurityType) : Boolean {
    // A null password counts as length 0, which is valid only for OPEN and WEP. Example: 7
    // characters fail, 63 pass, and 64 characters that include a g fail.
    val len = password?.length ?: 0
    return when (securityType) {
        SecurityType.OPEN,
        SecurityType.WEP -> true

        SecurityType.WPA,
        SecurityType.WPA2 -> {
            val passwordIsASCII = len in 8..63
            val passwordIsHex = len == 64 && password != null && Pattern.compile("^[a-fA-F0-9]+$").matcher(
                password
            ).matches()
            passwordIsASCII || passwordIsHex
        }
    }
}
