package app.dispatch3

import app.io.ByteArraySource

/** Writes a ByteArraySource to a MultiLink service */
class RequestWriteJob(
    private val channel: MultiLinkService,
    private val request: ByteArraySource,
) {
    /**
     * Writes without a progress callback and always yields null.
     */
    suspend fun run(): Any? {
        channel.write(request, null)
        return null
    }
}
