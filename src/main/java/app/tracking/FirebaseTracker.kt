package app.tracking

import accessibility.AccessibilitySetting
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import sinks.ApiRequestSink

/**
 * Holds the Firebase analytics sink (null until analytics is set up) and names the accessibility
 * settings that are reported as user dimensions, each as its On or Off entry for the device's state.
 */
object FirebaseTracker {
    @JvmStatic
    var client: ApiRequestSink? = null

    @JvmStatic
    fun dimensions(context: Context): List<AccessibilitySetting> {
        val configuration = context.resources.configuration
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val screenReader = manager?.isEnabled == true &&
            manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
        val highContrast = runCatching {
            manager?.let { it::class.java.getMethod("isHighTextContrastEnabled").invoke(it) as? Boolean }
        }.getOrNull() ?: false
        val boldText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment > 0
        val reduceMotion = try {
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE) == 0f
        } catch (e: Exception) {
            false
        }
        return listOf(
            if (configuration.fontScale > 1f) AccessibilitySetting.LargeTextOn else AccessibilitySetting.LargeTextOff,
            if (screenReader) AccessibilitySetting.ScreenReaderOn else AccessibilitySetting.ScreenReaderOff,
            if (highContrast) AccessibilitySetting.HighContrastOn else AccessibilitySetting.HighContrastOff,
            if (boldText) AccessibilitySetting.BoldTextOn else AccessibilitySetting.BoldTextOff,
            if (reduceMotion) AccessibilitySetting.ReduceMotionOn else AccessibilitySetting.ReduceMotionOff,
        )
    }
}
