package startup

import app.adapters.AppHelpers
import com.garmin.android.apps.dive.R

/** The app's start settings, read from its resources. */
object StartupConfig {
    /** Whether the first-run onboarding is skipped and the main screen opens at once. */
    @JvmStatic
    fun skipsOnboarding(): Boolean =
        AppHelpers.getAppContext().resources.getBoolean(R.bool.startup_skips_onboarding)
}
