/*
 * Sends a whole stream over a MultiLink service: block writes when the service info says reliable,
 * unreliable writes otherwise, passing the progress callback to either.
 */
package app.dispatch3

import app.io.RandomAccessStream

/** Writes a RandomAccessStream to the MLR channel */
class BufferWriteJob(
    private val channel: MultiLinkService,
    private val buffer: RandomAccessStream,
    private val callback: ((Long, Long) -> Unit)?,
) {
    suspend fun run() {
        if (channel.info.reliable) {
            channel.writeBlocks(buffer, callback)
        } else {
            channel.writeUnreliable(buffer, callback)
        }
    }
}
