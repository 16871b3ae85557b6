package com.garmin.android.apps.dive.network.request

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Wraps a response body and tells [listener] how many bytes of it have been read so far, as the
 * download goes on.
 */
class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: Listener?
) : ResponseBody() {

    /**
     * Receives the download progress of a [ProgressResponseBody]. The content length is -1 when
     * the server did not send one.
     */
    interface Listener {
        fun onResponseProgress(bytesRead: Long, contentLength: Long)
    }

    private val bufferedSource: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // -1 marks the end of the body and adds nothing.
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                }
                listener?.onResponseProgress(totalBytesRead, body.contentLength())
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
