package app.file.encoder

import com.garmin.fit.u0_2
import file.transfer.FileErrorCode
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import org.junit.Test

// Syncing a device reads its files as zlib-compressed GFDI payloads: id, flags, size, CRC-16, data.
class CompressedDataProcessorTest {

    private val file = "dive 1: 31.2 m, 48 min; dive 2: 18.0 m, 55 min\n".repeat(20).toByteArray()

    private fun packet(id: Int, data: ByteArray, crc: Int = data.fold(0) { c, b -> u0_2.a(c, b) }): ByteArray {
        val deflater = Deflater().apply { setInput(data); finish() }
        val compressed = ByteArray(data.size + 64).let { it.copyOf(deflater.deflate(it)) }
        val size = data.size
        val header = byteArrayOf(
            id.toByte(), 0x02,
            size.toByte(), (size shr 8).toByte(), (size shr 16).toByte(), (size shr 24).toByte(),
            crc.toByte(), (crc shr 8).toByte()
        )
        return header + compressed
    }

    @Test
    fun inflatesTheStreamAcknowledgesAndStopsReadingAtTheFileSize() {
        val out = ByteArrayOutputStream()
        val processor = CompressedDataProcessor(out, file.size)
        val (error, response) = processor.encode(packet(0, file))
        assertNull(error)
        assertArrayEquals(byteArrayOf(0, 0), response)
        assertArrayEquals(file, out.toByteArray())
        assertEquals(file.size, processor.getLength())
        assertFalse(processor.isComplete())
    }

    @Test
    fun answersOutOfSequenceCrcAndMalformedPacketsWithTheirStatus() {
        val processor = CompressedDataProcessor(ByteArrayOutputStream(), file.size * 2)
        val (late, lateResponse) = processor.encode(packet(3, file))
        assertNull(late)
        assertArrayEquals(byteArrayOf(3, 4, 0), lateResponse)

        val (crc, crcResponse) = processor.encode(packet(0, file, crc = 0x1234))
        assertEquals(FileErrorCode.CRC_MISMATCH, crc!!.reason)
        assertArrayEquals(byteArrayOf(0, 2), crcResponse)

        val (short, shortResponse) = processor.encode(byteArrayOf(1, 0, 0))
        assertEquals(FileErrorCode.MALFORMED_GFDI_MESSAGE, short!!.reason)
        assertArrayEquals(byteArrayOf(1, 1), shortResponse)
    }
}
