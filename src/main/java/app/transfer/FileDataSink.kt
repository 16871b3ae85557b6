/*
 * Stores received transfer data in a file under the sink folder of the transfer root, writing
 * through a RandomAccessFileSink that the parent creates lazily. Closing and truncating remove the
 * file. openReader reads the file back as a FileSource, and the size comes from the file length
 * rather than from the inner sink.
 */
package app.transfer

import android.os.Build
import app.rensalia.proto.DeviceInfo2
import app.io.FileSource
import app.io.RandomAccessStream
import devicesync3.CoreTransferUtil
import java.io.File
import java.nio.file.Files

internal class FileDataSink private constructor(
    private val file: File,
) : DelegatingDataSink(FileStreamFactory(file, FileStreamFactory.KIND_RANDOM_ACCESS_READ)) {

    private val sdkVersion = Build.VERSION.SDK_INT

    constructor(
        deviceInfo: DeviceInfo2,
        metadata: FileMetadata,
    ) : this(transferFile(deviceInfo, metadata))

    @Synchronized
    override fun close() {
        super.close()
        file.delete()
    }

    @Synchronized
    override fun truncate(): Boolean {
        // Replaces the writer first, so the old handle is closed before the file is deleted or
        // emptied.
        resetSink()
        if (file.delete()) return true
        // Fall back to emptying the file when it could not be deleted
        if (sdkVersion >= Build.VERSION_CODES.O) {
            // Files.newBufferedWriter truncates by default, so writing an empty string leaves a
            // zero-length file; it needs API 26, hence the version check.
            return try {
                val writer = Files.newBufferedWriter(file.toPath())
                writer.write("")
                writer.flush()
                writer.close()
                true
            } catch (t: Throwable) {
                false
            }
        }
        return false
    }

    override fun openReader(): RandomAccessStream {
        return FileSource(file)
    }

    override fun getSize(): Long = file.length()

    companion object {
        fun transferFile(
            deviceInfo: DeviceInfo2,
            metadata: FileMetadata,
        ): File {
            val path = "${CoreTransferUtil.transferRootPath}/sink"
            return CoreTransferUtil.getTransferFile(deviceInfo.unitId, metadata, path)
        }
    }
}
