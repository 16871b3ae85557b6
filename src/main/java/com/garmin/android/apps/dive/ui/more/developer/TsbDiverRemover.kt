/*
 * Removes the diver whose numeric id is typed into the name field. A fresh TSB config is fetched
 * first and then passed to the removal call. Success or the exception message is written to the
 * text view, and failures are also logged.
 */
package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun TSBDevActivity.removeDiver() {
    coroutineScope {
        try {
            tsbTextView.text = ""

            // Blank or non-numeric input throws NumberFormatException here, so nothing is sent and
            // the catch block shows the error.
            val diverId = mBinding.nameInput.text.toString().toLong()
            withContext(Dispatchers.Default) {
                // The config is read again on each removal, in the same background block, right
                // before the removal uses it.
                val config = TsbApi.getConfig(TSBDevActivity.tsb)
                TsbApi.removeDiverAsync(TSBDevActivity.tsb, diverId, config)
            }

            tsbTextView.text = "DIVER REMOVED RESPONSE: Success"
            showSuccessSnackbar()
        } catch (e: Exception) {
            logAndShowMessage("Remove diver failed: ${e.message}")
            tsbTextView.text = "DIVER REMOVED ERROR: ${e.localizedMessage}"
        }
    }
}
