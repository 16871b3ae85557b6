/*
 * Disables TSB transmit for the TSB dev screen. It clears the text view, calls
 * TsbApi.disableTxAsync on the IO dispatcher, then shows success text and a snackbar. On any
 * Exception it instead logs and shows the message, and writes the localized message to the view.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun disableTx(activity: TSBDevActivity) {
    try {
        activity.tsbTextView.text = ""
        withContext(Dispatchers.IO) {
            TsbApi.disableTxAsync()
        }
        activity.tsbTextView.text = "Disable TX: SUCCESS"
        TSBDevActivity.showSuccessSnackbar(activity)
    } catch (e: Exception) {
        TSBDevActivity.logAndShowMessage(activity, "Tx disable failed: ${e.message}")
        activity.tsbTextView.text = "Disable TX: ${e.localizedMessage}"
    }
}
