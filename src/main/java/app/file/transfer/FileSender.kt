package app.file.transfer

/**
 * Sends a file's data to the device after the file was created there: StandardFileSender as
 * plain data messages, CompressedFileSender deflated.
 */
interface FileSender {
    /**
     * Sends from [offset] on, [crc] being the CRC16 of the bytes before it, and reports progress
     * as (bytes sent, file length). Returns the next offset to send from (null when the file is
     * done), the CRC16 so far and whether the device asked for a restart.
     */
    suspend fun sendChunk(
        offset: Int,
        crc: Int,
        restart: Boolean,
        progressCallback: ((Int, Int) -> Unit)?
    ): Triple<Int?, Int, Boolean>

    /** CRC16 of the first [length] bytes of the file. */
    fun checksum(length: Int): Int

    /** Bytes that went to the device. */
    fun remainingBytes(): Int
}
