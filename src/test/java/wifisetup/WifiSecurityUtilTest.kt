package wifisetup

import com.garmin.proto.generated.WifiSetup.SecurityType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Adding a Wi-Fi network to the device checks its key before it is sent: open and WEP networks take none, WPA and
// WPA2 take a passphrase of 8 to 63 characters or a key of 64 hex digits.
class WifiSecurityUtilTest {

    @Test
    fun aKeyIsCheckedByTheNetworksSecurityType() {
        assertTrue(SecurityType.OPEN.isOpenSecurity())
        assertTrue(isPasswordValid(null, SecurityType.WEP))
        assertFalse(SecurityType.WPA2.isOpenSecurity())

        assertTrue(isPasswordValid("12345678", SecurityType.WPA2))
        assertFalse(isPasswordValid("1234567", SecurityType.WPA2))
        assertFalse(isPasswordValid(null, SecurityType.WPA))
        assertTrue(isPasswordValid("0123456789abcdefABCDEF0123456789abcdef0123456789abcdef0123456789", SecurityType.WPA))
        assertFalse(isPasswordValid("0123456789abcdefABCDEF0123456789abcdef0123456789abcdef012345678g", SecurityType.WPA))
    }
}
