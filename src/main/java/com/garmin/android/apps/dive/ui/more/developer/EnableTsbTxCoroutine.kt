/*
 * Enables TSB transmit off the main thread, then writes the outcome to the activity's text view
 * and shows a success snackbar or a logged failure message.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EnableTsbTxCoroutine(private val activity: TSBDevActivity) {

    suspend operator fun invoke() {
        try {
            // Cleared first so no stale result shows while the call runs.
            activity.tsbTextView.text = ""
            withContext(Dispatchers.Default) {
                EnableTxAsyncCoroutine()()
            }

            activity.tsbTextView.text = "Enable TX: SUCCESS"
            TSBDevActivity.showSuccessSnackbar(activity)
        } catch (e: Exception) {
            TSBDevActivity.logAndShowMessage(activity, "Tx enable failed: " + e.message)
            activity.tsbTextView.text = "Enable TX: " + e.localizedMessage
        }
    }
}
