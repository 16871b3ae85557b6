/*
 * Runs LaunchCoroutine(2, null) on the IO dispatcher for TSBDevActivity, clearing the status text
 * first and then showing either a success message with a snackbar or the exception text.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteTsbsCoroutine(private val activity: TSBDevActivity) {

    suspend fun run() {
        try {
            activity.tsbTextView.text = ""
            // The success text is set only after this IO block returns; any exception it throws
            // skips straight to the catch branch.
            withContext(Dispatchers.IO, LaunchCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
            activity.tsbTextView.text = "DELETE TSBS: SUCCESS"
            activity.showSuccessSnackbar()
        } catch (e: Exception) {
            activity.logAndShowMessage("Delete tsbs failed: ${e.message}")
            activity.tsbTextView.text = "DELETE TSBS: ${e.localizedMessage}"
        }
    }
}
