/*
 * Runs the no-account session lookup on the IO dispatcher, then opens the TSB screen for its
 * result, or calls the fallback when the lookup returns null.
 */
package com.garmin.android.apps.dive.ui

import app.tsb.TsbNavigator
import app.util3.AuthenticationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupTsb(onFallback: StartupLaunchAction, activity: StartupActivity) {
    AuthenticationHelper.isPendingChinaPrivacyConsent()
    val tsb = withContext(Dispatchers.IO) {
        NoAccountSessionCoroutine().run()
    }
    if (tsb != null) {
        activity.startActivity(TsbNavigator.createTsbIntent(activity, tsb, false))
    } else {
        onFallback()
    }
}
