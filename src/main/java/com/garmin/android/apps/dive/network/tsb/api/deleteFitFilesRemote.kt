/*
 * Sends a DeleteFitFilesRequest that names each given file and waits for the call; the reply
 * decodes to Unit.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.DeleteFitFilesRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbDeleteFile
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import kotlinx.serialization.builtins.serializer

suspend fun deleteFitFilesRemote(
    tsb: Tsb,
    files: List<TsbFile>,
) {
    TsbApi.throwExceptionIfTsbIsDisconnected(tsb)
    // The list order is kept, and a null name is sent as an empty string; an empty list still
    // sends a request.
    TsbApi.getJsonService(
        "descentS1",
        DeleteFitFilesRequest.serializer(),
        Unit.serializer(),
    ).deleteFitFiles(
        DeleteFitFilesRequest(
            files.map { file ->
                TsbDeleteFile(file.name.orEmpty())
            },
        ),
    ).await()
}
