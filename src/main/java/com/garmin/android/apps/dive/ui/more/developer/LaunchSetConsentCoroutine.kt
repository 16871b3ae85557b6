/*
 * Runs SetConsentCoroutine inside a new coroutineScope, so this call returns only after it and any
 * children launched in that scope finish.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.util.consent.ConsentData
import kotlinx.coroutines.coroutineScope

suspend fun LaunchSetConsentCoroutine(
    consentData: ConsentData,
    granted: Boolean,
    activity: DevConsentActivity,
    hostActivity: DevConsentActivity
): Any {
    return coroutineScope {
        SetConsentCoroutine(consentData, granted, activity, hostActivity)
    }
}
