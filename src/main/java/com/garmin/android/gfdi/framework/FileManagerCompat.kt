/*
 * Adapts a suspending FileManager to the callback listeners used by the device sync code. Each
 * file operation is launched on GlobalScope and reports progress, success or failure through its
 * listener, often by casting that listener to DeviceSyncHandler or DeviceSyncHandler2 and calling
 * its target or owner. The supported file types are fetched once in init and cached under a lock,
 * and the blocking lookups reuse that cache. saveFile sets currentAbsoluteFilePath while an upload
 * runs, and isFileUploadInProgress reads it.
 */
package com.garmin.android.gfdi.framework

import app.device3.FileListListener
import app.device3.FileSaveListener
import app.device3.FileTransferListener
import app.device3.GarminDeviceXmlListener
import app.device3.MessageListener
import app.devicesync.DeviceSyncHandler
import app.devicesync.DeviceSyncHandler2
import app.rensalia.proto.DeviceInfo2
import app.sync.DeviceSyncDownload
import app.sync.FileTransferListener as FileListCallback
import app.sync.TransferItem
import com.garmin.android.gfdi.filetransfer.FileManagerCapability
import com.garmin.android.gfdi.filetransfer.RemoteFile
import com.garmin.gfdi.file.FileException
import file.transfer.DeviceFileType
import file.transfer.FileErrorCode
import file.transfer.FileFilter
import file.transfer.FileManager
import file.transfer.readFile
import file.data.FileData
import com.garmin.gfdi.file.GeneralFileFlags as FileOperation
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FileManagerCompat(
    private val fileManager: FileManager,
    private val deviceInfo: DeviceInfo2,
) : FileManagerCapability {
    /**
     * Stays null until a fetch succeeds, so a failed fetch is retried on the next call rather than
     * caching the empty list.
     */
    private var supportedFileTypes: List<DeviceFileType>? = null
    /**
     * A zero-length array used only as the monitor guarding supportedFileTypes.
     */
    private val lock = ByteArray(0)
    private var currentAbsoluteFilePath: String? = null
    /**
     * Each read copies this when its coroutine starts, so a change only affects reads launched
     * later.
     */
    private var defaultReadOptions: FileManagerCapability.FileReadOptions = DEFAULT_FILE_READ_OPTIONS

    companion object {
        /**
         * File index passed to requestData by readDeviceXml.
         */
        const val GARMIN_DEVICE_XML_FILE_INDEX = 0xfffd
        /**
         * Constants 0 and 3 match the NO_FILTER and PENDING_UPLOADS_ONLY cases in listFiles.
         */
        const val FILTER_TYPE_NO_FILTER: Byte = 0
        const val FILTER_TYPE_PENDING_UPLOADS: Byte = 3

        internal val DEFAULT_FILE_READ_OPTIONS = FileManagerCapability.FileReadOptions(true)
    }

    init {
        // Fire-and-forget; a caller that arrives before this finishes fetches again itself, and
        // the last write to the cache wins.
        GlobalScope.launch {
            // pre-fetch supported types
            getSupportedFileTypes()
        }
    }

    private suspend fun getSupportedFileTypes(): List<DeviceFileType> {
        // Only the cache read is locked; the fetch runs outside the lock, so concurrent first
        // callers may each query fileManager.
        synchronized(lock) { supportedFileTypes }?.let { return it }
        return try {
            fileManager.getSupportedFileTypes().also { synchronized(lock) { supportedFileTypes = it } }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun listFiles(filterType: Byte, fileSubTypeFilters: ByteArray?, listener: FileListListener) {
        // Maps the wire byte to a FileFilter. An unknown byte fails at once on the caller's thread
        // and launches nothing.
        val filter = when (filterType.toInt()) {
            0 -> FileFilter.NO_FILTER
            1 -> FileFilter.DEFAULT
            3 -> FileFilter.PENDING_UPLOADS_ONLY
            else -> {
                ((listener as DeviceSyncHandler).target as FileListCallback).onTransferFailed("Invalid filter: $filterType")
                return
            }
        }
        GlobalScope.launch {
            val remoteFiles = try {
                fileManager.listFiles(filter)
            } catch (e: FileException) {
                ((listener as DeviceSyncHandler).target as FileListCallback).onTransferFailed(e.message ?: "Operation failed")
                return@launch
            }
            // Keeps entries whose pendingChunks include READ but not ARCHIVE.
            val files = remoteFiles.filter { fileHeader ->
                fileHeader.pendingChunks.contains(FileOperation.READ)
                        && !fileHeader.pendingChunks.contains(FileOperation.ARCHIVE)
            }.map {
                // The listing stores index, data type, subtype bytes and size in the header's
                // version, flags, payload and chunkSize fields.
                RemoteFile(
                    it.flags.toByte(),
                    it.payload,
                    it.version,
                    it.chunkSize.toLong(),
                    it.fileName,
                )
            }.filter { file ->
                fileSubTypeFilters
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // A null or empty filter array keeps every file. Otherwise a file passes
                        // when its subType is in the array, so a filter of [4] keeps only subType
                        // 4.
                        val filterSubtypes = if (it.size == 1) {
                            setOf(it[0])
                        } else {
                            it.toSet()
                        }
                        filterSubtypes.contains(file.subType)
                    } ?: true
            }
            // The listener's target must be a FileListCallback. The four arrays are parallel,
            // one entry per file in the same order.
            val handler = listener as DeviceSyncHandler
            (handler.target as FileListCallback).onFilesReceived(
                Array(files.size) { files[it].index.toString() },
                LongArray(files.size) { files[it].size },
                ByteArray(files.size) { files[it].dataType },
                ByteArray(files.size) { files[it].subType },
            )
        }
    }

    fun readFile(
        fileIndex: Int,
        destFileDir: String,
        destFileName: String?,
        listener: FileTransferListener,
    ) {
        GlobalScope.launch {
            val options = defaultReadOptions
            try {
                // With no name given, unitId 123 and index 7 produce "123_7_" followed by a random
                // UUID, so repeated reads do not collide.
                val name = destFileName ?: (deviceInfo.unitId.toString() + "_" + fileIndex + "_" + UUID.randomUUID())
                val destFile = File(destFileDir, name)
                // Progress is reported with the index as a string; first takes the data out of the
                // returned pair.
                val data = readFile(fileManager, fileIndex, options.useCompression) { bytesRead, _ ->
                    listener.onProgress(bytesRead.toLong(), fileIndex.toString())
                }.first
                // The file is written only after the whole read; a write failure reaches the
                // IOException branch.
                destFile.writeBytes(data)
                listener.onComplete(destFile, fileIndex.toString())
            } catch (e: FileException) {
                listener.onError(e.message ?: "Operation failed")
            } catch (e: IOException) {
                listener.onError(e.message ?: "Operation failed")
            }
        }
    }

    fun archive(fileIndex: Int, listener: MessageListener) {
        GlobalScope.launch {
            try {
                // setTransferOption is the call that archives the file on the device.
                fileManager.setTransferOption(fileIndex)
                listener.onClose()
            } catch (e: FileException) {
                if (e.reason == FileErrorCode.NOT_SUPPORTED) { // don't consider failure
                    listener.onClose()
                } else {
                    listener.onMessage(fileIndex.toString(), e.message ?: "Operation failed")
                }
            }
        }
    }

    fun readDeviceXml(listener: GarminDeviceXmlListener) {
        GlobalScope.launch {
            val options = defaultReadOptions
            try {
                val xml = fileManager.requestData(GARMIN_DEVICE_XML_FILE_INDEX, options.useCompression) { bytesRead, fileSize ->
                    listener.onGarminDeviceXmlReadProgress(bytesRead.toLong(), fileSize.toLong())
                }
                listener.onGarminDeviceXmlRead(xml)
            } catch (e: Exception) {
                listener.onGarminDeviceXmlReadFailure(e.message ?: "Operation failed")
            }
        }
    }

    /**
     * runBlocking holds the caller's thread until the cache is read or a fetch finishes; a failed
     * fetch yields null.
     */
    fun resolveGarminDeviceFileType(fileSubType: Int): String? = runBlocking(EmptyCoroutineContext) {
        val supportedFileTypes = getSupportedFileTypes()
        supportedFileTypes
            .firstOrNull { it.subType == fileSubType }?.deviceXmlType
            ?: if (fileSubType < 0) {
                // negative sub types are retried as their unsigned byte value
                val unsignedSubType = fileSubType and 0xff
                // A sub type of -1 is retried as 255.
                supportedFileTypes
                    .firstOrNull { it.subType == unsignedSubType }?.deviceXmlType
            } else {
                null
            }
    }

    fun isFileUploadInProgress(fileIndex: Int): Boolean {
        // True only for index 2, and only between the start of a save coroutine and its finally
        // block.
        return fileIndex == 2 && currentAbsoluteFilePath != null
    }

    fun getSupportedFileSubTypes(): List<Byte> = runBlocking(EmptyCoroutineContext) {
        getSupportedFileTypes().map { it.subType.toByte() }
    }

    fun saveFile(
        itemId: String?,
        sourceFile: File?,
        dataType: Byte,
        dataSubType: Byte,
        absoluteFilePathInRemoteDevice: String?,
        allowCompression: Boolean,
        listener: FileSaveListener?,
    ) {
        // With a missing argument it returns without calling the listener at all.
        if (listener == null || sourceFile == null || itemId == null) {
            return
        }

        GlobalScope.launch {
            try {
                // Assigned inside the coroutine, so right after saveFile returns
                // isFileUploadInProgress may still be false.
                currentAbsoluteFilePath = absoluteFilePathInRemoteDevice
                // The data type is masked to 0..255, the sub type is padded with two zero bytes, a
                // null path becomes an empty string and itemId is parsed as a Long.
                fileManager.sendFile2(
                    FileData(sourceFile),
                    dataType.toInt() and 0xff,
                    byteArrayOf(dataSubType, 0, 0),
                    absoluteFilePathInRemoteDevice ?: "",
                    itemId.toLong(),
                    allowCompression,
                ) { bytesTransferred, _ ->
                    val saveHandler = listener as DeviceSyncHandler2
                    val download = saveHandler.handler as DeviceSyncDownload
                    val item = saveHandler.owner as TransferItem
                    // The sender reports null once the transfer has ended; there is no count to show.
                    val transferred = (bytesTransferred ?: return@sendFile2).toLong()
                    download.log.debug("onFileSaveProgress: item.fileName=" + item.fileName + "; bytesTransferred=" + transferred)
                    // For example, 500 bytes of a 2000-byte file becomes 25.
                    val adjusted = if (item.progressInPercent) {
                        // progress is reported as a percentage of the file size
                        (transferred * 1.0f / item.fileSize * 100.0f).toLong().also {
                            download.log.debug("onFileSaveProgress: adjusted bytesTransferred from $transferred to $it")
                        }
                    } else {
                        transferred
                    }
                    // The total is bytes from already completed items (uploadMark) plus this item's
                    // progress. Both the read and the write hold the download's monitor.
                    val completed = synchronized(download) { download.uploadMark }
                    // For example, an uploadMark of 10000 plus 25 stores 10025 as the cumulative
                    // size.
                    val total = completed + adjusted
                    synchronized(download) { download.uploadCumulativeFileSize = total }
                    // Listeners get the raw byte count, not the adjusted value.
                    DeviceSyncDownload.notifyFileProgress(download, item.fileName, transferred)
                }
                (listener as DeviceSyncHandler2).onFileSaved()
            } catch (e: FileException) {
                (listener as DeviceSyncHandler2).handleFileException(e)
            } catch (e: IOException) {
                (listener as DeviceSyncHandler2).handleFileException(FileException(e))
            } finally {
                // Cleared after success and failure alike, so the upload flag never outlives the
                // coroutine.
                currentAbsoluteFilePath = null
            }
        }
    }

    override fun setDefaultFileReadOptions(options: FileManagerCapability.FileReadOptions) {
        // Written without the lock; reads already launched keep the options they copied.
        defaultReadOptions = options
    }
}
