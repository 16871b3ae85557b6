package app.dive.util

import app.dive.util3.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in [scope] so that an exception it throws is logged instead of reaching the
 * scope; cancellation still propagates.
 */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("launchSafely", "Launched work failed: " + e.message, e)
        }
    }
