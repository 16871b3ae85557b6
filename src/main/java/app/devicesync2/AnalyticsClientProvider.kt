package app.devicesync2

import android.content.Context
import android.content.SharedPreferences
import app.adapters.AppHelpers
import analytics.omt.OmtClientInfo

/**
 * A class responsible for providing an instance of [OmtClientInfo], which is used
 * for analytics tracking.
 *
 * @property context The application context.
 * @property logger True for a build that is not distributed through Google Play; false by default.
 * @property sharedPreferences An optional [SharedPreferences] instance. If null, the analytics shared preferences file is used.
 */
class AnalyticsClientProvider(
    val context: Context = AppHelpers.getAppContext(),
    internal val logger: () -> Boolean = defaultLogger,
    private val sharedPreferences: SharedPreferences? = null,
) {
    companion object {
        /**
         * Shared by every instance created without its own logger.
         */
        private val defaultLogger: () -> Boolean = { false }
    }

    /**
     * Creates and returns a new instance of [OmtClientInfo].
     *
     * If [sharedPreferences] is not provided, the `omt_analytics_shared_prefs` shared preferences are used.
     */
    internal fun createAnalyticsClient(): OmtClientInfo =
        if (sharedPreferences != null) {
            // Given preferences replace the default file, and the application context is still
            // passed along.
            OmtClientInfo(context, sharedPreferences)
        } else {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file; each call builds
            // a new client.
            val analyticsPreferences = context.getSharedPreferences("omt_analytics_shared_prefs", 0)
            OmtClientInfo(context, analyticsPreferences)
        }
}
