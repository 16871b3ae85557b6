package com.garmin.android.apps.dive.network.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps a request body and tells [listener] how many bytes of it have been written so far, as the
 * upload goes on.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val listener: Listener?
) : RequestBody() {

    /**
     * Receives the upload progress of a [ProgressRequestBody].
     */
    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val length = contentLength()
        val countingSink = object : ForwardingSink(sink as Sink) {
            private var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                listener?.onRequestProgress(bytesWritten, length)
            }
        }
        val bufferedSink = countingSink.buffer()
        body.writeTo(bufferedSink)
        bufferedSink.flush()
    }
}
