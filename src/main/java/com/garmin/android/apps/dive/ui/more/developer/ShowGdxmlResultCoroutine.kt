/*
 * Clears the TSB text view, fetches GDXML on the default dispatcher, then shows the response with
 * a success snackbar.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowGdxmlResultCoroutine(activity: TSBDevActivity): Any {
    try {
        activity.tsbTextView.text = ""
        var s =
            withContext(Dispatchers.Default) {
                FetchGdxmlCoroutine()
            }
        activity.tsbTextView.text = "GDXML RESPONSE: $s"
        TSBDevActivity.showSuccessSnackbar(activity)
    } catch (exception: Exception) {
        TSBDevActivity.logAndShowMessage(activity, "Gdxml failed: ${exception.message}")
        activity.tsbTextView.text = "GDXML ERROR: ${exception.localizedMessage}"
    }
    return Unit
}
