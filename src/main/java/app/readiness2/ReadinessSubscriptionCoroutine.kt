package app.readiness2

import app.dive.util3.AppLogger
import app.galmerel.DiveGdiProxy
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity

/**
 * Subscribes to dive readiness updates; a failure is only logged.
 */
internal suspend fun readinessSubscriptionCoroutine(activity: ReadinessDetailsActivity) {
    // The exception is caught here, so a failed subscription never reaches the caller.
    try {
        DiveGdiProxy.client.notifyReadinessChange()
    } catch (e: Exception) {
        AppLogger.debug2("ReadinessDetailsActivity", "Dive readiness subscription failed $e")
    }
}
