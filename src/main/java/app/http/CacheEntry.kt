/*
 * Holds the metadata of a cached HTTP response and reads or writes it as newline-separated text.
 * The metadata is the request and response timestamps, whether a TLS handshake was present, and
 * the response headers. One constructor parses that text from a source, and the other copies the
 * fields from a live OkHttp Response. writeTo emits the layout the parsing constructor reads back:
 * three numeric lines, a header count, then one "name: value" line per header.
 */
package app.http

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry {
    val sentRequestAtMillis: Long
    val receivedResponseAtMillis: Long
    val hasHandshake: Boolean
    val headers: Headers

    /**
     * NONE means no locking, so several threads reading it for the first time at once may each
     * parse the headers.
     */
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(headers)
    }

    val varyHeaders by lazy(LazyThreadSafetyMode.NONE) {
        headers.values("Vary")
    }

    constructor(source: BufferedSource) {
        // readUtf8LineStrict throws on a missing newline and toLong throws on malformed digits, so
        // a truncated or corrupt entry fails construction instead of yielding defaults.
        sentRequestAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        receivedResponseAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // Any positive number counts as a handshake; writeTo only ever writes 1 or 0.
        hasHandshake = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0

        val headersBuilder = Headers.Builder()
        val numberOfHeaders = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        for (i in 0 until numberOfHeaders) {
            // Each header line is "name: value"; the name is trimmed, the value kept as is.
            val line = source.readUtf8LineStrict(Long.MAX_VALUE)
            val index = line.indexOf(':')
            require(index != -1) { "Unexpected header: $line" }
            headersBuilder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
        }
        headers = headersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestAtMillis = response.sentRequestAtMillis
        receivedResponseAtMillis = response.receivedResponseAtMillis
        // CacheStrategy uses this flag to decide whether an HTTPS request may reuse the entry.
        hasHandshake = response.handshake != null
        headers = response.headers
    }

    fun writeTo(sink: BufferedSink) {
        sink.writeDecimalLong(sentRequestAtMillis).writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseAtMillis).writeByte('\n'.code)
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L).writeByte('\n'.code)
        sink.writeDecimalLong(headers.size.toLong()).writeByte('\n'.code)
        for (i in 0 until headers.size) {
            sink
                .writeUtf8(headers.name(i))
                .writeUtf8(": ")
                .writeUtf8(headers.value(i))
                .writeByte('\n'.code)
        }
    }

}
