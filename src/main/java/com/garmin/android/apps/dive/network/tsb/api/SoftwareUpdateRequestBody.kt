package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import java.io.ByteArrayInputStream

class SoftwareUpdateRequestBody(
    private val data: ByteArray,
    private val listener: ProgressRequestBody.Listener?
) : RequestBody() {

    //Get the length of the byte array
    override fun contentLength(): Long = data.size.toLong()

    override fun contentType(): MediaType? {
        return "application/octet-stream".toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {

        // Matches contentLength, so progress totals equal the bytes written.
        val length = contentLength()
        //Size of body to read and write into packet
        val bufferSize = 2048
        //Array to read bufferSize bytes to
        val buffer = ByteArray(bufferSize)
        //Variable to track how much data has been transferred
        var uploaded = 0L

        // Read once per writeTo and used as milliseconds for Thread.sleep after every 2048-byte
        // chunk, which blocks the writing thread. Example: 1 MB is 512 chunks, so 10 ms adds about
        // 5 s.
        val updateDelay = DiveUtil.getRemoteConfig().delegate.getLong("tsb_update_delay")
        AppLogger.trace("RemoteConfigManager", "Fetch tsb_update_delay:$updateDelay from ${ConstantMappers.getSourceName(ConfigHolder.INSTANCE.version)}")

        //Separate the ByteArray into bufferSize chunks and return it via
        //ByteArrayInputStream
        ByteArrayInputStream(data).use { inputStream ->
            var read: Int
            // The last read may return fewer than 2048 bytes, so only read bytes are written.
            while (inputStream.read(buffer).also { read = it } != -1) {
                uploaded += read //track the total amount we have uploaded
                // Progress is reported before the chunk reaches the sink.
                listener?.onRequestProgress(uploaded, length)
                sink.write(buffer, 0, read) //write the chunk

                //Add a delay to slow down the software load
                Thread.sleep(updateDelay)
            }
        }
    }

}
