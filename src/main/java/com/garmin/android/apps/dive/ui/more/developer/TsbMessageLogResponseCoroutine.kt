/*
 * Clears the TSB text view, fetches the message log on Dispatchers.Default, then shows it with a
 * success snackbar. Any Exception is logged, shown as a message and written to the view instead.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun tsbMessageLogResponseCoroutine(activity: TSBDevActivity) {
  try {
    activity.tsbTextView.setText("")

    activity.tsbTextView.setText("MESSAGE LOG RESPONSE: " + withContext(Dispatchers.Default) { tsbMessageLogFetchCoroutine(activity) })

    TSBDevActivity.showSuccessSnackbar(activity)
  } catch (e: Exception) {
    TSBDevActivity.logAndShowMessage(activity, "Message log failed: " + e.message)

    activity.tsbTextView.setText("MESSAGE LOG ERROR: " + e.getLocalizedMessage())
  }
}
