/*
 * Asks the retry handler held by the server-retry activity to retry; the handler is read from the
 * activity on each call rather than captured when the object is built.
 */
package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.IServerRetryActivityHandler
import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity
import kotlinx.coroutines.CoroutineScope

class ServerRetryCoroutine(private val activity: ServerConnectionRetryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val retryHandler: IServerRetryActivityHandler = activity.retryHandler
        retryHandler.retry()
    }
}
