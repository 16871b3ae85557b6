/*
 * Handles file transfers over a GFDI connection. start registers for message types 5004, 5054 and
 * 5022, and onMessageReceived routes those messages to the current ReadFileTask receiver, or
 * answers them directly when no read is waiting. Outgoing requests (directory filter, transfer
 * option, supported types) are sent through messenger and their responses parsed here. Reads go
 * through readFile, and listFiles decodes the directory read from file index 0. start must run
 * before any other call because logger, messenger and device are lateinit.
 */
package file.transfer

import app.datetime.OperationQueue
import app.dive.helpers.DiveHelpers
import app.dive.util2.buildGfdiTag
import app.file.encoder.ReadFileTask
import app.file.transfer.FileSenderTask
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection as GfdiManager
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import app.util4.BytesReader
import app.util4.readString
import app.util7.launchInScope
import app.util7.listOfNotNullVarargs
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.file.FileException
import file.data.FileData
import gfdi.connection.GfdiConnection
import gfdi.connection.DeviceInfo2 as GfdiDevice
import gfdi.connection.ResponseChannel
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FileManager : GfdiManager, ConnectionHandler {

    internal lateinit var logger: Logger
    internal lateinit var messenger: GfdiConnection
    private lateinit var device: GfdiDevice
    private var protocolVersion: Int = 0

    /**
     * Guards activeWrite and receiver. Callers copy receiver under the lock and complete its
     * future outside it.
     */
    internal val lock = Any()

    internal val resourceTracker = OperationQueue()
    /**
     * Cache filled only from a successful 5031 response. The fallback list and the empty result
     * for flagged devices are never stored, so those paths run again on every call.
     */
    private val supportedFileTypes = CopyOnWriteArrayList<DeviceFileType>()
    /**
     * Runs the fallback replies sent when no receiver exists, since onMessageReceived cannot
     * suspend. close cancels it.
     */
    private val scope = CoroutineScope(CoroutineName("FileManager"))
    private var activeWrite: FileSenderTask? = null
    /**
     * Read task whose completeMessage future takes the next incoming 5004/5054 message; null when
     * no read is waiting.
     */
    internal var receiver: ReadFileTask? = null

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        // The casts throw ClassCastException if start is handed implementations other than the
        // gfdi.connection ones.
        logger = LoggerFactory.getLogger(buildGfdiTag(this, "FileManager", (deviceInfo as GfdiDevice).connectionId))
        this.messenger = messenger as GfdiConnection
        this.device = deviceInfo
        this.protocolVersion = deviceInfo.protocolVersion
        // 5004 and 5054 carry transfer data and are routed together; 5022 is the device's cancel
        // request.
        messenger.addListener(5004, this)
        messenger.addListener (5054, this)
        messenger.addListener(5022, this)
    }

    override fun close(connectionId: String) {
        // The scope is cancelled first, so fallback replies still in flight stop before the
        // receiver is failed.
        scope.cancel("FileManager closed")
        logger.debug("FileManager closed")
        val r: ReadFileTask?
        synchronized(lock) {
            this.activeWrite = null
            r = receiver
            receiver = null
        }
        if (r != null) {
            // If the task has no pending future, get() returns null and nothing is failed.
            r.completeMessage.get()?.completeExceptionally(FileException(FileErrorCode.CONNECTION_CLOSED))
        }
        resourceTracker.close()
    }

    override fun onMessageReceived(
        type: Int,
        message: ByteArray,
        requestHandle: GfdiResponseMarker
    ) {
        when (type) {
            5004, 5054 ->
                handleTransferRequest (type, message, requestHandle as ResponseChannel)
            5022 -> { // cancel transfer
                val r: ReadFileTask?
                synchronized(lock) {
                    r = receiver
                }
                if (r != null) {
                    logger.info("Received cancel transfer request")
                    r.completeMessage.get()?.completeExceptionally(FileException(FileErrorCode.CANCELLED_BY_DEVICE))
                } else {
                    logger.warn("Received cancel transfer request with no receiver task")
                    // With no read in progress, the cancel is still answered so the device gets a
                    // response.
                    launchInScope(scope) { sendCancelResponse(requestHandle as ResponseChannel, this@FileManager) }
                }
            }
        }
    }
    
    fun handleTransferRequest(
        type: Int,
        message: ByteArray,
        requestHandle: ResponseChannel,
    ) {
        val r: ReadFileTask?
        synchronized(lock) {
            r = receiver
        }
        if (r != null) {
            when (type) {
                5004, 5054 -> {
                    // A receiver without a pending future makes this throw instead of falling back
                    // to sendFileResponse.
                    val completion = r.completeMessage.get()
                        ?: throw IllegalStateException("Missing data completion")
                    completion.complete(Triple(type, message, requestHandle))
                }
            }
        } else {
            logger.warn("Received file transfer request with no receiver task")
            launchInScope(scope) { sendFileResponse(type, message, requestHandle, this@FileManager) }
        }
    }

    override fun getConfiguration(): Set<Int> {
        return setOf()
    }

    suspend fun listFiles (filter: FileFilter): List<TransferHeader> {
        applyDirectoryFilter (filter)
        val deviceSupportedFileTypes = getSupportedFileTypes()

        // File index 0 holds the directory. The progress callback is ignored.
        val directory = requestData (0, true) { _, _ -> }
        val bb = ByteBuffer.wrap (directory)
        bb.order (ByteOrder.LITTLE_ENDIAN)
        // Skips a 16-byte header. Each entry is 16 bytes: 2 for the index, 1 for the data type, 3
        // for the subtype, 1 unused, 1 for flags, 4 for the size and 4 unused. A 56-byte directory
        // gives two entries, and the 8 trailing bytes are ignored.
        bb.position (16)
        val results = ArrayList<TransferHeader> ()
        while (bb.remaining() >= 16) {
            val fileIdx = bb.short.toInt() and 0xFFFF
            val dataType = bb.get().toInt() and 0xFF
            val subType = ByteArray(3)
            bb.get(subType)
            bb.get() // skip unused
            val fileFlags = bb.get().toInt() and 0xFF
            val flagsSet = DiveHelpers.flagsToSet(fileFlags)
            // Read as unsigned, but fileSize.toInt() below wraps sizes above 2147483647 to
            // negative values.
            val fileSize = bb.int.toLong() and 0xFFFFFFFF
            bb.int // skip unused

            // Matches on the data type and only the first subtype byte. With no match, the
            // header's XML type is null.
            val fileType = deviceSupportedFileTypes.firstOrNull {
                it.dataType == dataType && it.subType == (subType[0].toInt() and 0xFF)
            }
            // The header's fields in order: index, data type, subtype, flags, size, XML type.
            val header = TransferHeader(
                fileIdx,
                dataType,
                subType,
                LinkedHashSet(flagsSet),
                fileSize.toInt(),
                fileType?.deviceXmlType
            )

            results.add (header)
        }

        return results
    }

    suspend fun applyDirectoryFilter (filter: FileFilter) {
        val payload = byteArrayOf (filter.value)
        val response = try {
            messenger.sendMessage(5007, payload) as ByteArray
        } catch (e: Exception) {
            logger.error("Failed to apply directory filter", e)
            throw FileException(e)
        }

        // Status Response byte
        val status = response.firstOrNull()
            ?: throw FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE, "Apply filter response is too short")

        // A non-zero status is only logged, so listFiles continues whether or not the filter was
        // accepted.
        if (status == 0.toByte()) {
            logger.info("Device supports ${filter.name}")
        } else {
            logger.info("Device does not support ${filter.name}")
        }
    }

    suspend fun setTransferOption (option: Int) {
        // Layout is the option as a 2-byte short at offset 0, then 0x10 in the third byte.
        val payload = byteArrayOf(0, 0, 0)
        BytesReader.writeShort(payload, 0, option)
        payload[2] = 0x10
        try {
            messenger.sendMessage(5008, payload)
        } catch (e: IOException) {
            throw FileException(e)
        } catch (e: ResponseStatusException) {
            // Maps by enum position, so statuses at ordinals 1 and 2 become NOT_SUPPORTED.
            // Reordering ResponseStatus changes this.
            when (e.status.ordinal) {
                1, 2 -> throw FileException(FileErrorCode.NOT_SUPPORTED, null, e)
                else -> throw FileException(e)
            }
        }
    }

    suspend fun getSupportedFileTypes (): List<DeviceFileType> {
        if (supportedFileTypes.isNotEmpty()) {
            return supportedFileTypes
        }

        val flags = device.configurationFlags
        // A device with flag 90 and without flag 5 gets an empty list without any request being
        // sent.
        if (flags.contains(90) && !flags.contains(5)) {
            return emptyList()
        }

        val payload = try {
            messenger.sendMessage(5031, ByteArray(0)) as ByteArray
        } catch (e: ResponseStatusException) {
            if (e.status == ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED)
                // When the device rejects the request as unknown, two FIT types (data type 0x80,
                // subtypes 4 and 36) are assumed.
                return listOfNotNullVarargs(
                    DeviceFileType(dataType = 0x80, subType = 4, deviceXmlType = "FIT_TYPE_4"),
                    DeviceFileType(dataType = 0x80, subType = 36, deviceXmlType = "FIT_TYPE_36")
                )
            else
                throw e
        } catch (e: Exception) {
            throw FileException(e)
        }
        // The first byte is the entry count.
        val size = payload.firstOrNull()
            ?: throw FileException(FileErrorCode.MALFORMED_GFDI_MESSAGE, "Get support file types response is too short")

        val results = ArrayList<DeviceFileType>()
        // Each entry is a data type byte, a file type byte, a length byte, then a string of that
        // length. A payload shorter than its counts causes ByteBuffer to throw
        // BufferUnderflowException.
        val buffer = ByteBuffer.wrap(payload, 1, payload.size - 1)
        for (i in 0 until size) {
            val dataType = buffer.get().toInt() and 0xFF
            val filetype = buffer.get().toInt() and 0xFF
            val xmlEntryRaw = buffer.readString(buffer.get().toInt() and 0xFF)
            // strip NUL padding from both ends
            val xmlEntry = xmlEntryRaw.trim('\u0000')

            results.add(DeviceFileType(dataType, filetype, xmlEntry))
        }

        // addAllAbsent keeps two concurrent first calls from caching the same types twice.
        supportedFileTypes.addAllAbsent (results)

        return results
    }

    suspend fun requestData (fileIdx: Int, performCrcCheck: Boolean, callback: (Int, Int) -> Unit): ByteArray {
        // readFile returns a pair, and only its first element, the file bytes, is returned.
        val result = readFile(this, fileIdx, performCrcCheck, callback).first
        return result
    }

    suspend fun sendFile2 (x: FileData, fileType: Int, subType: ByteArray, fileName: String, fileDate: Long, useCompression: Boolean, callback: (Int?, Int) -> Unit): Any {
        // Compression needs protocol version 150 or higher. For example, version 140 with
        // useCompression true sends uncompressed and logs a trace.
        val compress = useCompression && protocolVersion >= 150
        if (useCompression && !compress) {
            logger.trace("Disabling write compression")
        }
        val sender = synchronized (lock) {
            if (activeWrite != null) {
                logger.warn("Unable to send file to device - Transfer in progress")
                (x.payload as RandomAccessFile).close()
                val error = FileErrorCode.TRANSFER_IN_PROGRESS
                throw FileException(error, "$error - existing write type ${activeWrite?.fileType}")
            }
            val sender = FileSenderTask(messenger, x, fileType, subType, fileName, fileDate, compress, callback)
            activeWrite = sender
            sender
        }
        try {
            return sender.sendFile()
        } catch (e: FileException) {
            logger.error("Failed sendFile($compress): ${e.reason}", e)
            throw e
        } finally {
            synchronized (lock) {
                // Clears only its own entry, so a sender started after close reset activeWrite is
                // not cleared by an older one finishing.
                if (activeWrite == sender) {
                    activeWrite = null
                }
            }
        }
    }
}
