/*
 * Reports one chunk of a reliable write. On success it passes baseOffset + chunkOffset and the
 * stream size to the optional callback, e.g. base 4096 and chunk 512 report 4608. On failure it
 * only logs, omitting the stack trace for MultiLinkClosedException.
 */
package app.dispatch3

import com.google.common.util.concurrent.FutureCallback
import app.io.RandomAccessStream
import com.garmin.device.multilink.MultiLinkClosedException

/** Callback for a single chunk in a reliable write */
class ReliableWriteCallback(
    val callback: ((Long, Long) -> Unit)?,
    val baseOffset: Long,
    val chunkOffset: Int,
    val data: RandomAccessStream,
    val channel: MultiLinkService,
) : FutureCallback<Any?> {
    override fun onFailure(t: Throwable) {
        if (t is MultiLinkClosedException) {
            channel.logger.error("Reliable Write failed ${t.message}")
        } else {
            channel.logger.error("Reliable Write failed ", t)
        }
    }

    override fun onSuccess(result: Any?) {
        callback?.invoke(baseOffset + chunkOffset, data.size)
    }
}
