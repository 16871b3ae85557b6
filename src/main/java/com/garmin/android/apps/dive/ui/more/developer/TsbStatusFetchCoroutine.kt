/*
 * Polls the TSB status every ten seconds and writes the result, or the error, into the activity's
 * text view. Each text starts with the gear field's current value.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.util.Log
import app.theme3.DefaultValueProvider
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TsbStatusFetchCoroutine(private val activity: TSBDevActivity, private val gearField: DefaultValueProvider) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            try {
                // The fetch runs on the IO dispatcher, and the text view is then updated back on
                // the caller's context.
                val statusResponse: TsbStatus = withContext(Dispatchers.IO) {
                    TsbStatusFetcher(activity).fetch() as TsbStatus
                }

                activity.tsbTextView.text =
                    "${gearField()}\nSTATUS RESPONSE:\n\n$statusResponse"
            } catch (e: Exception) {
                Log.e("TSBDevActivity", "Get status failed: ${e.message}")
                activity.tsbTextView.text =
                    "${gearField()}\nSTATUS ERROR:\n\n${e.localizedMessage}"
            }
            // The loop never exits by itself and stops only when its coroutine is cancelled during
            // this delay or the fetch.
            delay(10000L)
        }
    }
}
