package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.util.consent.ConsentData
import consent2.consentStatus
import app.dive.util3.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

@OptIn(DelicateCoroutinesApi::class)
suspend fun SetConsentCoroutine(
    consentData: ConsentData,
    granted: Boolean,
    activity: DevConsentActivity,
    hostActivity: DevConsentActivity
): Any {
    try {
        val consentTypeId = consentData.state.consentTypeId
        val locale = consentData.content.locale
        val version = consentData.content.version
        // If the status update on IO throws, the callback is skipped and control goes to the error
        // path.
        withContext(Dispatchers.IO) {
            consentStatus(consentTypeId, locale, version, granted)
        }
        // Launched in GlobalScope, so it is not cancelled with this coroutine, and this function
        // returns without waiting for it. The consent states are reloaded, as on the screen's start.
        GlobalScope.launch {
            consentstate.ConsentScope.refresh(activity.application)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The error UI is shown on Main before logging.
        withContext(Dispatchers.Main, ActivityAction(hostActivity, e, null) as suspend CoroutineScope.() -> Any?)
        AppLogger.error2("DevConsentActivity", "Failed to set consent", e)
    }
    return Unit
}
