package com.garmin.net.omtanalytics.impl.upload

import httpapi.FixedHeaders
import httpapi.PostPath
import httpapi.RequestContent
import okhttp3.ResponseBody
import app.tasks.Call2

internal interface AnalyticsApi {
    /**
     * The request body is sent as protobuf, not JSON.
     */
    @FixedHeaders("Content-Type: application/x-protobuf")
    @PostPath("Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents")
    fun reportEvents(@RequestContent request: GenericAnalyticEventsRequest): Call2<ResponseBody>
}
