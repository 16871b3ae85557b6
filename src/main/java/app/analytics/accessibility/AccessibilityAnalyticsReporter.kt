/*
 * Sends analytic events to Firebase Analytics, with one of two outcomes per event. If the event
 * name matches an AccessibilitySetting key, nothing is logged; the device's current state for that
 * setting is read and stored as a Firebase user property. Properties are stored as the strings
 * "true"/"false", or as a size name. All other events have their parameters copied into a Bundle
 * by runtime type and are logged under the event name. That path uses a FirebaseAnalytics instance
 * created on first use.
 */
package app.analytics.accessibility

import accessibility.AccessibilitySetting
import analytics.AnalyticEvent
import analytics.AnalyticsSource
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.validation.EventValidator
import app.gear.list.DiveHelper

class AccessibilityAnalyticsReporter(
    val context: Context,
) : AnalyticsSource {

    /**
     * Used only by the ordinary-event branch. PUBLICATION mode lets several threads run
     * initializeAnalytics at once on first access, but only one returned instance is kept.
     */
    val analyticsLazy = lazy(LazyThreadSafetyMode.PUBLICATION, ::initializeAnalytics)

    override fun getId(): String = "FIREBASE"

    override fun getEvents(): List<analytics.EventValidator> = listOf(
        EventValidator()
    )

    override fun addListener(event: AnalyticEvent) {
        // Compares the event name with each setting's key; null means the event is logged as a
        // regular event.
        val setting = AccessibilitySetting.values().firstOrNull {
            event.name == it.key
        }

        if (setting != null) {
            when (setting) {
                // On and Off share one branch because the property records the live device value,
                // not which of the two events fired.
                AccessibilitySetting.LargeTextOn,
                AccessibilitySetting.LargeTextOff -> {
                    // The default fontScale is 1.0, so a scale of 1.3 stores "true" while exactly
                    // 1.0 stores "false".
                    val scale = context.resources.configuration.fontScale

                    // The name of this derived size is stored as LargeTextSize alongside the
                    // boolean.
                    val scaleSize = DiveHelper.sizeFromScale(scale)

                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "LargeTextEnabled",
                        (scale > 1f).toString(),
                    )
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "LargeTextSize",
                        scaleSize.name,
                    )
                }

                AccessibilitySetting.ScreenReaderOn,
                AccessibilitySetting.ScreenReaderOff -> {
                    // This is "true" only when the manager exists, is enabled, and lists at least
                    // one enabled service with spoken feedback. A null manager short-circuits to
                    // false.
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "VoiceOverEnabled",
                        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
                            .let { accessibilityManager ->
                                accessibilityManager?.isEnabled == true
                                        && accessibilityManager.getEnabledAccessibilityServiceList(
                                    AccessibilityServiceInfo.FEEDBACK_SPOKEN
                                ).isNotEmpty()
                            }.toString(),
                    )
                }

                AccessibilitySetting.HighContrastOn,
                AccessibilitySetting.HighContrastOff -> {
                    // Any reflection failure is printed and treated as false, as is a null manager
                    // or a non-Boolean result. A missing method or a thrown invocation are
                    // examples of such failures.
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "HighContrastEnabled",
                        (runCatching {
                            ((context.getSystemService(Context.ACCESSIBILITY_SERVICE))
                                as? AccessibilityManager)
                                ?.let { accessibilityManager ->
                                    // Not public API, so it is looked up by reflection
                                    accessibilityManager::class.java
                                        .getMethod("isHighTextContrastEnabled")
                                        .invoke(accessibilityManager) as? Boolean
                                }
                        }.onFailure { it.printStackTrace() }
                            .getOrNull() ?: false).toString(),
                    )
                }

                AccessibilitySetting.BoldTextOn,
                AccessibilitySetting.BoldTextOff -> {
                    // fontWeightAdjustment is read only on API 31 (S) and later. The &&
                    // short-circuits on older devices, so they store "false", and any positive
                    // adjustment counts as bold.
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "BoldTextEnabled",
                        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                                &&
                                (context.resources.configuration.fontWeightAdjustment
                                        > 0)).toString(),
                    )
                }

                AccessibilitySetting.ReduceMotionOn,
                AccessibilitySetting.ReduceMotionOff -> {
                    // An animator duration scale of exactly 0 means animations are off and stores
                    // "true". If reading the setting throws, the 1f fallback stores "false".
                    FirebaseAnalytics.getInstance(context).setUserProperty(
                        "ReduceMotionEnabled",
                        (try {
                            Settings.Global.getFloat(
                                context.contentResolver,
                                Settings.Global.ANIMATOR_DURATION_SCALE
                            )
                        } catch (e: Exception) {
                            1f
                        } == 0f).toString(),
                    )
                }
            }

        } else {

            val analytics = analyticsLazy.value

            // Each parameter is copied according to its runtime type. Any type not listed, such as
            // Float, throws IllegalStateException before logEvent runs, so the event is not sent.
            val bundle = Bundle()
            for (parameter in event.parameters) {
                val key = parameter.key
                when (val value = parameter.value) {
                    is Boolean -> bundle.putBoolean(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is String -> bundle.putString(key, value)
                    else -> throw IllegalStateException("Unsupported parameter type: ${value::class}")
                }
            }

            analytics.logEvent(
                event.name,
                bundle,
            )
        }
    }

    private fun initializeAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
