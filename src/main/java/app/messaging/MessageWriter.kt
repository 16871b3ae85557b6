/*
 * Serializes a response into a stream in a fixed order: the version as an int, then the raw header
 * bytes, then the body.
 */
package app.messaging

import com.garmin.gfdi.ResponseStatus
import app.io.BytesWriter
import java.io.ByteArrayOutputStream

internal class MessageWriter(
    private val version: Int,
    private val header: ResponseStatus,
    private val body: ByteArray
) : (ByteArrayOutputStream) -> Unit {

    override fun invoke(stream: ByteArrayOutputStream) {
        BytesWriter.writeInt(stream, version)
        stream.write(header.getRaw())
        stream.write(body)
    }
}
