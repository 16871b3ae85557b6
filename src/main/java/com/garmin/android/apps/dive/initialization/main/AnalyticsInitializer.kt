/*
 * Registers the analytics sources with the shared listener registry at startup. If
 * CommonHelpers.createDestinations returns a Firebase client, it also stores that client in
 * FirebaseTracker, applies every dimension derived from the context, and starts listening for
 * accessibility state changes. Nothing here depends on the order of the two sources in the array.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.startup.Initializer
import analytics.AnalyticsSource
import analytics.ListenerRegistry
import analytics.omt.AnalyticsBatchConfig
import analytics2.OmtAnalytics
import app.accessibility.AccessibilityStateListener
import app.analytics.accessibility.AccessibilityAnalyticsReporter
import app.devicesync2.AnalyticsClientProvider
import app.tracking.FirebaseTracker
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

class AnalyticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The only batch config built here goes solely to OmtAnalytics;
        // AccessibilityAnalyticsReporter gets just the context.
        val batchConfig = AnalyticsBatchConfig(30)

        val observers = arrayOf<AnalyticsSource>(
            OmtAnalytics(AnalyticsClientProvider(), batchConfig),
            AccessibilityAnalyticsReporter(context)
        )
        // Appends to the global registry and never replaces it, so each call to create adds both
        // sources again.
        ListenerRegistry.listeners.addAll(observers)

        // The let block runs only for a non-null result; with null, FirebaseTracker keeps its old
        // client and no dimensions or accessibility listener are set up.
        com.bumptech.glide.CommonHelpers.createDestinations(AnalyticsManager.Destination.Firebase)?.let { client ->
            FirebaseTracker.client = client
            for (dimension in FirebaseTracker.dimensions(context)) {
                // FirebaseTracker.client was set to client just above, so this applies each
                // dimension to that same client.
                FirebaseTracker.client?.applyDimension(dimension)
            }

            // The safe cast yields null when the service is missing or of another type, and the
            // listener is then skipped without error.
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            manager?.addAccessibilityStateChangeListener(AccessibilityStateListener(context))
        }
    }

    /**
     * Both dependencies run before create, so the main common setup and the foreground observer
     * are in place first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOfNotNull(
        MainCommonInitializer::class.java,
        ForegroundStateInitializer::class.java
    )
}
