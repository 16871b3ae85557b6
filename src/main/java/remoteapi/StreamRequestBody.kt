/*
 * Supplies an OkHttp request body whose bytes come from a RandomAccessStream. It declares the
 * stream's size as the content length and writes chunks read with the client's timeoutMs.
 */
package remoteapi

import app.io.RandomAccessStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class StreamRequestBody(
    private val contentType: MediaType,
    private val source: RandomAccessStream,
    private val config: DeviceSyncClient,
) : RequestBody() {

    override fun contentLength(): Long = source.size

    override fun contentType(): MediaType = contentType

    override fun writeTo(sink: BufferedSink) {
        while (source.isEndOfStream) {
            sink.write(source.readBytes(config.timeoutMs))
        }
    }
}
