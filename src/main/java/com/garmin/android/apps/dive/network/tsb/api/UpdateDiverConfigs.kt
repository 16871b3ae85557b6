package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.UpdateDiveConfigRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.flow.Providers.json
import app.dive.util3.AppLogger

/**
 *  This makes a network call to update list of DiverConfigs, if necessary splits into multiple network calls if the size exceeds the max byte limit.
 *  A single diverConfig that exceeds the max byte limit is skipped.
 *
 * @param diverConfigs the list of DiverConfig configs to write.
 */
suspend fun CoroutineScope.updateDiverConfigs(diverConfigs: List<DiverConfig>) {
    val maxBytes = 2048 // 2 KB

    val asyncDeferreds = mutableListOf<Deferred<Unit>>()
    var startIndex = diverConfigs.indices.start
    var endIndex: Int?

    while (startIndex <= diverConfigs.indices.last) {
        endIndex = null
        // Grows the batch one config at a time and re-encodes the whole request each time. i
        // becomes the first index whose addition makes the batch too large.
        for (i in startIndex..diverConfigs.indices.last) {
            val subDiverConfigs = diverConfigs.slice(startIndex..i)
            val updateDiveConfigRequestString =
                json.encodeToString(
                    serializer = UpdateDiveConfigRequest.serializer(),
                    value = UpdateDiveConfigRequest(diverConfigs = subDiverConfigs),
                )

            val byteSize =
                updateDiveConfigRequestString
                    .toByteArray(Charsets.UTF_8)
                    .size

            // Uses >=, so a batch of exactly maxBytes is also rejected.
            if (byteSize >= maxBytes) {
                endIndex = i
                break
            }
        }

        // null means everything from startIndex fits in one request. An end equal to startIndex
        // means that one config alone reaches the limit.
        when (val foundEndIndex = endIndex) {
            null -> {
                // we reached the end.
                val requestBody = UpdateDiveConfigRequest(
                    diverConfigs = diverConfigs.slice(startIndex..diverConfigs.indices.last)
                )
                asyncDeferreds.add(
                    async {
                        TsbApi.updateDiverConfig(requestBody)
                    }
                )
                break
            }
            else -> if (foundEndIndex > startIndex) {
                val requestBody = UpdateDiveConfigRequest(
                    diverConfigs = diverConfigs.slice(startIndex until foundEndIndex)
                )
                asyncDeferreds.add(
                    async {
                        TsbApi.updateDiverConfig(requestBody)
                    }
                )
                // Same as startIndex = foundEndIndex, so the config that overflowed starts the
                // next batch. Example: with configs 0..4 overflowing at i=3, configs 0..2 are sent
                // and the next batch starts at 3.
                startIndex += (foundEndIndex - startIndex)
            } else {
                // a single diver config is larger than maxBytes, so it is skipped.
                AppLogger.warn(
                    "TsbApi",
                    "Single diver config was larger than maxByes size, skipping this config.",
                    null
                )
                startIndex++
            }
        }
    }

    // The batch requests run concurrently in this scope, and awaitAll rethrows the first failure.
    // With an empty list, indices.last is -1, so the loop never runs and nothing is sent.
    asyncDeferreds.awaitAll()
}
