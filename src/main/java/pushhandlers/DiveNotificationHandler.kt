package pushhandlers

import app.dive.util3.CoroutineScopeFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Runs the work that dive push notifications start; one failed task does not cancel the others.
 */
object DiveNotificationHandler {
    val scope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob())
}
