/*
 * Copies a byte buffer's current contents and writes them to a Multi-Link service with no device
 * callback.
 */
package app.filetransfer6

import app.dispatch3.MultiLinkService
import app.io.ByteArraySource
import java.io.ByteArrayOutputStream

suspend fun sendBytes(
    transport: MultiLinkService,
    stream: ByteArrayOutputStream
) {
    val bytes = stream.toByteArray()
    val source = ByteArraySource(bytes)

    transport.write(source, null)
}
