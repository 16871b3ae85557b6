package app.welnonix.init

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import com.garmin.realtimesettings.app.initialization.options.RTSDeviceRecord

/**
 * What the host app hands to [WelnoNixInitializer]: the device whose settings are shown and how
 * the settings screens look.
 */
data class WelnoNixOptions(
    val device: RTSDeviceRecord,
    val uiOptions: UiOptions = UiOptions(),
    val fonts: Fonts = Fonts(),
    val useAlternateIntroImage: Boolean = false
) {
    val deviceInfo: RTSDeviceRecord
        get() = device

    val unitId: Long
        get() = device.unitId

    /**
     * A customProgressOverlayId of zero or less keeps the bundled progress overlay.
     */
    data class UiOptions(
        val screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
        val customProgressOverlayId: Int = 0
    )

    /**
     * Null keeps the view's own typeface.
     */
    data class Fonts(
        val regular: Typeface? = null,
        val bold: Typeface? = null
    )
}
