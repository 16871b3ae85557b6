/*
 * Builds an analytics event from fixed device and library attributes, adds any attributes the
 * caller supplies, and sends it through a MultiRoleHandler aimed at FIREBASE.
 */
package com.garmin.android.gncs.analytics

import android.os.Build
import app.dispatch2.MultiRoleHandler
import analytics.AnalyticEvent
import analytics.ListenerRegistry

@JvmOverloads
internal fun logEvent(eventType: AnalyticEventType, attributes: Map<String, Any>? = null) {
    var attributesToLog: Map<String, Any> =
        mapOf(
            "android_model" to Build.MODEL,
            "android_mfg" to Build.MANUFACTURER,
            "os_ver" to Build.VERSION.SDK_INT,
            "lib" to "gncs-all-modules",
            "lib_ver" to "7.4.18"
        )

    // Add completed Attributes to Additional attributes to be logged
    if (!attributes.isNullOrEmpty()) {
        // Caller attributes are added after the defaults, so a caller key such as os_ver replaces
        // the built-in value.
        val hashAttributes = HashMap<String, Any>()
        hashAttributes.putAll(attributesToLog)
        hashAttributes.putAll(attributes)
        attributesToLog = hashAttributes
    }

    MultiRoleHandler(
        ListenerRegistry,
        listOf("FIREBASE")
    ).dispatchEvent(
        AnalyticEvent(eventType.eventName, attributesToLog)
    )
}
