/*
 * Runs the server retry on the Default dispatcher and finishes the activity once the retry
 * returns. If the retry throws, the failure is logged, the activity's UI is set up again with
 * false, and server callbacks are built for the error.
 */
package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.FormatLogger
import support.ServerCallbacks

class ServerRetryAndFinishCoroutine(private val activity: ServerConnectionRetryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.Default, ServerRetryCoroutine(activity))
            // Reached only when the retry returned without throwing.
            activity.finish()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of being handled as
            // a failed retry.
            throw e
        } catch (e: Exception) {
            FormatLogger.log("Server connection retry failed: ", e.message, "ServerConnectionRetryActivity", null)
            activity.setupUI(false)
            ServerCallbacks(activity, e, null, null, null, 28)
        }
    }
}
