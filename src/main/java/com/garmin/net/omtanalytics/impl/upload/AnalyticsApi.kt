/*
 * Declares the Retrofit endpoint that posts one protobuf batch of analytic events and returns the
 * raw response body as a Call.
 */
package com.garmin.net.omtanalytics.impl.upload

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AnalyticsApi {
    @Headers("Content-Type: application/x-protobuf")
    @POST("Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents")
    fun reportEvents(@Body request: GenericAnalyticEventsRequest): Call<ResponseBody>
}
