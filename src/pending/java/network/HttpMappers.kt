/*
 * Converts between the app's request and response types and OkHttp's Request and Response.
 */
package network

import app.dive.util2.HeaderMap
import app.dive.util2.NetworkRequest
import app.dive.util2.NetworkResponse
import app.dive.util2.SourceBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

fun Response.toNetworkResponse() =
    NetworkResponse(
        statusCode = code,
        sentRequestAtMillis = sentRequestAtMillis,
        receivedResponseAtMillis = receivedResponseAtMillis,
        headers = with(headers) {
            // Names are lowercased, so "Content-Type" and "content-type" share one key, with their
            // values kept in arrival order. The linked map keeps keys in the order first seen.
            val map = LinkedHashMap<String, MutableList<String>>()
            forEach { (name, value) ->
                map.getOrPut(name.lowercase()) { ArrayList() }.add(value)
            }
            HeaderMap(map = map.toMap())
        },
        body = body?.source()?.let { SourceBody(it) },
        platform = this,
    )

suspend fun NetworkRequest.toOkHttpRequest(): Request =
    Request.Builder().apply {
        url(url)
        // No request body is passed, so only methods OkHttp accepts without a body, such as GET,
        // get past this call; OkHttp's method() throws for the others.
        method(method, null)
        headers(
            with(Headers.Builder()) {
                headers.map.forEach { (key, values) ->
                    values.forEach { addUnsafeNonAscii(key, it) }
                }
                build()
            },
        )
    }.build()
