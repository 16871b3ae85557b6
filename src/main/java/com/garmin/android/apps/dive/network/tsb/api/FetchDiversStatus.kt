/*
 * Fetches diver statuses and checks the TSB timestamp against the phone clock in Garmin-epoch
 * seconds; past a five-second gap, each diver status stores the gap as timestampOffset.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DiversStatuses
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import kotlin.math.abs

// Seconds between the Unix epoch and the Garmin epoch (1989-12-31T00:00:00Z).
private const val GARMIN_EPOCH_OFFSET_SECONDS = 631065600L

suspend fun CoroutineScope.getDiversStatusAsync(tsb: Tsb?): DiversStatuses {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)

    val diverStatuses = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), DiversStatuses.serializer())
        .getDiverStatuses(TsbRequest(TsbCommand.RequestDiverStatus))
        .await()
    // E.g. a TSB timestamp 120 s ahead of the phone gives duration 120, so every status gets an
    // offset of about 120.
    val duration = (diverStatuses.timestamp - ((DateTime.now()).millis / 1000 - GARMIN_EPOCH_OFFSET_SECONDS))
    // Gaps of 5 s or less leave offsets untouched.
    return if (abs(duration) > 5L) {
        diverStatuses.apply {
            diversStatuses.forEach { diverStatus ->
                diverStatus.timestampOffset =
                    timestamp - (DateTime.now().millis / 1000L - GARMIN_EPOCH_OFFSET_SECONDS)
            }
        }
    } else {
        diverStatuses
    }
}
