package com.garmin.android.apps.dive.network.request

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * Sends request bodies of a JSON Patch service as application/json-patch+json (the converters
 * write them as plain JSON) and asks for JSON replies.
 */
class JsonPatchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder().header("Accept", "application/json")
        original.body?.let { body ->
            val patchBody = object : RequestBody() {
                override fun contentType() = JSON_PATCH
                override fun contentLength() = body.contentLength()
                override fun writeTo(sink: BufferedSink) = body.writeTo(sink)
            }
            builder.method(original.method, patchBody)
        }
        return chain.proceed(builder.build())
    }

    private companion object {
        val JSON_PATCH = "application/json-patch+json".toMediaType()
    }
}
