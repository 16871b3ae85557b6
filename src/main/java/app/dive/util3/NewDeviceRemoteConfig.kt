package app.dive.util3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about a new device, sent by remote config.
 */

@Serializable
data class NewDeviceRemoteConfig(
    /**
     * User-friendly product name
     */
    val deviceName : String,

    /**
     * Name of the drawable (icon) in the Android project used for the product in various parts of UI
     */
    @SerialName("deviceIcon_Android")
    val deviceIconString : String,

    /**
     * Minimum required app version to support this device.  App prior to this version won't support this device.
     */
    val minAppVersionRequired: String,

    /**
     * Optional path used to scan the QR code of the device
     */
    val qrCodeScanPath: String?
)
