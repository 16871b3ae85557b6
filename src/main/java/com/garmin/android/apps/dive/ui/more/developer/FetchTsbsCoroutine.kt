/*
 * Loads TSBs on the IO dispatcher through TsbLoadCoroutine and writes their unit ids into the
 * TSBDevActivity status text, or the exception message on failure.
 */
package com.garmin.android.apps.dive.ui.more.developer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchTsbsCoroutine(private val activity: TSBDevActivity) {

    suspend fun run() {
        try {
            activity.tsbTextView.text = ""
            val tsbs = withContext(Dispatchers.IO) {
                TsbLoadCoroutine().run()
            }
            // Unit ids 12 and 34 give "FETCH TSBS: 12,34"; an empty list gives "FETCH TSBS: " with
            // nothing after it.
            activity.tsbTextView.text = "FETCH TSBS: ${tsbs.map { it.unitId }.joinToString(",")}"
            activity.showSuccessSnackbar()
        } catch (e: Exception) {
            activity.logAndShowMessage("Fetch tsbs failed: ${e.message}")
            activity.tsbTextView.text = "FETCH TSBS: ${e.localizedMessage}"
        }
    }
}
