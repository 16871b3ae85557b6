/*
 * Runs the readiness subscription inside coroutineScope, so the caller resumes only after that
 * call has finished.
 */
package app.readiness2

import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import kotlinx.coroutines.coroutineScope

internal suspend fun readinessStartCoroutine(activity: ReadinessDetailsActivity, ) {
    coroutineScope {
        readinessSubscriptionCoroutine(activity)
    }
}
