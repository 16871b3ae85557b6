/*
 * Clears the TSB text view, fetches the divers status on Dispatchers.Default, then shows it with a
 * success snackbar. Any Exception is logged, shown as a message and written to the view instead.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun tsbDiversStatusResponseCoroutine(activity: TSBDevActivity) {
  try {
    activity.tsbTextView.setText("")

    activity.tsbTextView.setText("DIVERS STATUS RESPONSE: " + withContext(Dispatchers.Default) { tsbDiversStatusFetchCoroutine(activity) })

    TSBDevActivity.showSuccessSnackbar(activity)
  } catch (e: Exception) {
    TSBDevActivity.logAndShowMessage(activity, "Diver status failed: " + e.message)

    activity.tsbTextView.setText("DIVERS STATUS ERROR: " + e.getLocalizedMessage())
  }
}
