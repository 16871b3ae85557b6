package connection

import app.galmerel.DiveGdiProxy
import app.welnonix.init.WelnoNixInitializer
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

/** Connection checks of the device settings screens. */
object ConnectionUtils {

    /**
     * Whether the device whose settings [fragment] shows is connected: its handshake with the app
     * is complete. The device is the one of the current settings options; without a fragment the
     * answer is false.
     */
    @JvmStatic
    fun checkDeviceConnected(fragment: SettingsDeviceFragment?): Boolean {
        if (fragment == null) return false
        val macAddress = WelnoNixInitializer.getDeviceSettingsOptions().device.macAddress
        return DiveGdiProxy.isDeviceHandshakeCompleted(macAddress)
    }
}
