/*
 * Runs the Wi-Fi password reset for the developer screen. It clears the output text, performs the
 * reset on the default dispatcher, then reports success, or the exception's message, both in the
 * text view and through the activity's message helpers.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetWifiCoroutine(activity: TSBDevActivity) {
    try {
        activity.tsbTextView.text = ""

        // withContext resumes on the caller's dispatcher, so the text writes after it run where
        // the coroutine started, which must be the main thread for view updates.
        withContext(Dispatchers.Default) { resetWifiPasswordCoroutine(activity) }
        activity.tsbTextView.text = "RESET WIFI " + " RESPONSE: " + "Success"
        TSBDevActivity.showSuccessSnackbar(activity)
    } catch (exception: Exception) {
        TSBDevActivity.logAndShowMessage(
            activity,
            "Reset wifi password failed: ${exception.message}"
        )
        activity.tsbTextView.text = "RESET WIFI ERROR: ${exception.localizedMessage}"
    }
}
