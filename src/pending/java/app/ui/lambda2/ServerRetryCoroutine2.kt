package app.ui.lambda2

import com.garmin.android.apps.dive.ui.onboarding.ServerConnectionRetryActivity

/** Suspend block that runs [ServerRetryAndFinishCoroutine] for the given [activity]. */
fun ServerRetryCoroutine2(
    activity: ServerConnectionRetryActivity,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    kotlinx.coroutines.coroutineScope(block = ServerRetryAndFinishCoroutine(activity))
}
