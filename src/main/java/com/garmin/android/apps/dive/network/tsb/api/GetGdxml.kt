/*
 * Fetches the GDXML document as raw text, with no tsb argument or connection check, reading the
 * response body directly.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.serializer
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun CoroutineScope.getGdxml(): String {

    val api = TsbApi.getJsonService("descentS1", TsbRequest.serializer(), String.serializer())
    val request = TsbRequest(TsbCommand.RequestGdxml)
    val response: Response<ResponseBody> = api.getGdxml(request)

    // Only a missing body throws; an empty body comes back as an empty string.
    val result = response.body()?.string() ?: throw Exception("GDXML string is empty.")
    return result
}
