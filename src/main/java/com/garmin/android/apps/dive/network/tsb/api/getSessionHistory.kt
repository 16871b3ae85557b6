/*
 * Fetches the list of session files from the connected TSB's FIT/ path as JSON, and throws before
 * any request when the TSB is disconnected.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun Tsb.getSessionHistory(): List<TsbFile> {
    TsbApi.throwExceptionIfTsbIsDisconnected(this)
    val api = TsbApi.getJsonService("FIT/", Unit.serializer(), ListSerializer(TsbFile.serializer()))
    return api.getAllFiles().await()
}
