/*
 * Serves as the root node for main-process startup: discovering it pulls in every initializer in
 * its dependency list. androidx.startup runs them in dependency order, not in list order, and each
 * one only once.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer

/**
 * Only groups its dependencies.
 */
class MainProcessInitializer : Initializer<Unit> {
    override fun create(context: Context) {}

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Some entries, such as FeedbackInitializer, are also reached through others like
        // DeviceTransferInitializer. The repetition is harmless because each component is created
        // once. A new main-process initializer runs only if it is listed here or reachable from an
        // entry.
        return listOfNotNull(
            MainCommonInitializer::class.java,
            FeedbackInitializer::class.java,
            GncsInitializer::class.java,
            OsmMapInitializer::class.java,
            OfflineUploadInitializer::class.java,
            InternetConnectivityInitializer::class.java,
            ConsentInitializer::class.java,
            OnboardingInitializer::class.java,
            LocaleInitializer::class.java,
            WeatherInitializer::class.java,
            MultilinkInitializer::class.java,
            DeviceTransferInitializer::class.java,
            AutoRefreshInitializer::class.java,
            MapInitializer::class.java,
            AnalyticsInitializer::class.java,
            InProgressEditsInitializer::class.java,
            DevicePasscodeInitializer::class.java,
            TsbInitializer::class.java
        )
    }
}
