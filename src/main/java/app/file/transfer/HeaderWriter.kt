/*
 * Serializes a transfer's header into the given byte stream in a fixed order: file length, type,
 * identifier, flags, tag and start time.
 */
package app.file.transfer

import java.io.ByteArrayOutputStream
import app.stream.writeInt
import app.stream.writeShort

internal class HeaderWriter(private val header: ByteArrayOutputStream, private val transfer: FileSenderTask) {
    fun write(){
        val length = transfer.fileData.fileLength.toLong()
        header.writeInt(length)
        header.write(transfer.fileType)
        // Only the first three bytes of the identifier are written, so it must hold at least
        // three.
        header.write(transfer.fileIdentifier, 0, 3)
        // Write file flags
        // For now we'll leave these as zero
        header.write(0) // Lower byte
        header.write(0) // Upper byte
        header.write(0xFF)
        header.write(0xFF)
        val tag: String? = transfer.tag
        // A null tag becomes an empty array, so only a zero length is written.
        val tagBytes = if (tag == null) ByteArray(0) else tag.toByteArray(Charsets.UTF_8)
        header.writeShort(tagBytes.size)
        header.write(tagBytes)
        val startTime: Long = transfer.startTime
        // Each write keeps only the low eight bits, so the masked, shifted time goes out low byte
        // first.
        header.write(((startTime and 0x000000000000FFL).toInt()))
        header.write((((startTime and 0x0000000000FF00L) shr 8).toInt()))
        header.write((((startTime and 0x00000000FF0000L) shr 16).toInt()))
        header.write((((startTime and 0x000000FF000000L) shr 24).toInt()))
        header.write((((startTime and 0x0000FF00000000L) shr 32).toInt()))
        header.write((((startTime and 0x00FF0000000000L) shr 40).toInt()))
        header.write((((startTime and -0x1000000000000L) shr 48).toInt()))
        header.write((((startTime and 0x3FC0000000000000L) shr 54).toInt()))
    }
}
