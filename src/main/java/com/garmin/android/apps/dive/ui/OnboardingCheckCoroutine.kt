/*
 * Sends the user to the startup activity unless the screen is the diagnostic report or
 * TsbNavigator reports a TSB without an account.
 */
package com.garmin.android.apps.dive.ui

import utils.DiveUtils
import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.ui.more.help.DiagnosticReportActivity

suspend fun checkOnboarding(activity: BaseActivity) {
    if (activity is DiagnosticReportActivity) return
    if (!TsbNavigator.hasTsbWithoutAccount()) {
        val intent = DiveUtils.launchStartupActivity(activity)
        activity.startActivity(intent)
    }
}
