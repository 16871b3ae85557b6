/*
 * Clears the TSB text view, fetches the diver message log on the default dispatcher, then shows
 * the response with a success snackbar.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiverMessageLogCoroutine(activity: TSBDevActivity): Any {
    try {
        activity.tsbTextView.text = ""
        var tsbDiverMessageLogFetchCoroutine =
            withContext(Dispatchers.Default) {
                tsbDiverMessageLogFetchCoroutine(activity)
            }
        activity.tsbTextView.text = "DIVER MESSAGE LOG RESPONSE: $tsbDiverMessageLogFetchCoroutine"
        TSBDevActivity.showSuccessSnackbar(activity)
    } catch (exception: Exception) {
        TSBDevActivity.logAndShowMessage(activity, "Diver message log failed: ${exception.message}")
        activity.tsbTextView.text = "DIVER MESSAGE LOG ERROR: ${exception.localizedMessage}"
    }
    return Unit
}
